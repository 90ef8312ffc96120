/*
 * Caches a category row's name view so recycled rows skip the lookup.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.TextView;

/**
 * 
 * @see CategoryAdapter
 */
class CategoryViewHolder {
	TextView nameView;
}
