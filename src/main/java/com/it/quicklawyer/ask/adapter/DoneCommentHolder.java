package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one comment row, kept in the row's tag.
 */
class DoneCommentHolder {
	// 头像
	ImageView avatar;
	//主题
	TextView title;
	// 问题描述
	TextView description;
	// 时间
	TextView time;
	// 回复
	TextView reply;
}
