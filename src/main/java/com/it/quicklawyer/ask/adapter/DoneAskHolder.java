/*
 * Caches the avatar, description, time and answer count views of one DoneAskAdapter row.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DoneAskHolder {
	// 头像
	ImageView avatar;
	// 问题描述
	TextView description;
	// 时间
	TextView time;
	// 评论数量
	TextView answerCount;
}
