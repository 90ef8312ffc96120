/*
 * Caches the category TextView of one CategoryAdapter row.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.TextView;

class CategoryHolder {
	// 问题类目
	TextView categoryText;
}
