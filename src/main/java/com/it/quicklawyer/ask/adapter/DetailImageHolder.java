/*
 * Caches the single ImageView of a DetailImageAdapter row.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;

class DetailImageHolder {
	// 图片
	ImageView image;
}
