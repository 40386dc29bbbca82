/*
 * Settings for a selection popup: title, items, listener and an optional preselected item. T ties
 * the items to the listener, so onItemSelected receives an element of the same type as the items.
 */
package com.evrozo.mobile.framework.ui.popup.selection;

import java.util.List;

public class SelectionData<T> {

	public List<T> getItems() {
		return items;
	}

	public SelectionListener<T> getListener() {
		return listener;
	}

	public String getTitle() {
		return title;
	}

	private List<T> items;
	private SelectionListener<T> listener;
	private String title;
	/**
	 * Written by setSelected; no getter reads it.
	 */
	private T selected;

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void setListener(SelectionListener<T> listener) {
		this.listener = listener;
	}

	public void setSelected(T selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
