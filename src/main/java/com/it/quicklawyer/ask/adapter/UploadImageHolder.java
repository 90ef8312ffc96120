/*
 * Caches the single ImageView of an UploadImageAdapter row.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;

class UploadImageHolder {
	// 图片
	ImageView image;
}
