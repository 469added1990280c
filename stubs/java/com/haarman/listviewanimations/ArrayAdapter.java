// Stand-in for ArrayAdapter of the ListViewAnimations library (com.haarman.listviewanimations), written for this app's
// calls: a BaseAdapter over its own copy of a list of items, with add/remove by item or position that refresh the list.
package com.haarman.listviewanimations;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayAdapter<T> extends BaseAdapter {

	private final List<T> items;

	public ArrayAdapter(List<T> items) {
		this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void add(int position, T item) {
		items.add(position, item);
		notifyDataSetChanged();
	}

	public void remove(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public T remove(int position) {
		T item = items.remove(position);
		notifyDataSetChanged();
		return item;
	}
}
