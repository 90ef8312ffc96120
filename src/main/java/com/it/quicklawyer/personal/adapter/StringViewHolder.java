/*
 * Caches the single text view of a string row for recycled rows.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.TextView;

/**
 * 
 * @see StringListAdapter
 */
class StringViewHolder {
	TextView nameView;
}
