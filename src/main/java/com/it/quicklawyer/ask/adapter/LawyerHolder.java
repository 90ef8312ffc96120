package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached child views of one lawyer row, kept in the row's tag.
 */
class LawyerHolder {
	// 头像
	ImageView avatar;
	// 姓名
	TextView name;
	// 律所
	TextView host;
	// 擅长
	TextView skill;
	//咨询价格
	TextView price;
	// 已选择
	RelativeLayout selectedLayout;
	// 未选择(点击选择)
	TextView unselectedLabel;
}
