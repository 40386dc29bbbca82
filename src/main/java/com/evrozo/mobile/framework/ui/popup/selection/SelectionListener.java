/*
 * Callback that receives the item chosen from a selection list.
 */
package com.evrozo.mobile.framework.ui.popup.selection;

public interface SelectionListener<T> {
	void onItemSelected(T item);
}
