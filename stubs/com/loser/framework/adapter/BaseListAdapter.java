/*
 * Stand-in for the app's base framework: a list adapter over one ArrayList of rows. Every change
 * made through it redraws the list.
 */
package com.loser.framework.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected final ArrayList<T> list = new ArrayList<T>();

	/**
	 * The adapter's own rows, an ArrayList.
	 */
	public List<T> getData() {
		return list;
	}

	/**
	 * Appends the rows; a null list adds nothing.
	 */
	public void addAll(List<T> rows) {
		if (rows != null) {
			list.addAll(rows);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
