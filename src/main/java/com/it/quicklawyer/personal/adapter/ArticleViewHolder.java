/*
 * Caches an article row's delete button and title view for reuse.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 
 * @see ArticleAdapter
 */
class ArticleViewHolder {
	ImageButton deleteButton;
	TextView titleView;
}
