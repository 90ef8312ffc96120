/*
 * Caches the views of one question summary row for reuse on recycling.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @see MyaskAdapter
 */
class MyaskViewHolder {
	ImageView imageView;
	TextView titleView;
	TextView timeView;
	TextView commentView;
}
