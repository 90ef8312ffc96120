package com.it.quicklawyer.personal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @see AreaAdapter
 */
class AreaViewHolder {

	/**
	 * 整体
	 */
	LinearLayout content;
	
	/**
	 * 名称文本
	 */
	TextView nameView;
	
	/**
	 * 选中标记（右边）
	 */
	TextView rightTagView;
	
	/**
	 * 分隔线
	 */
	TextView lineTextView;
	
	/**
	 * 分隔线布局
	 */
	View lineLayout;
}
