/*
 * Holds the view of a bound layout and tells subclasses when it is assigned through onViewSet.
 */
package com.evrozo.mobile.framework.ui;

import android.view.View;

public abstract class BaseViewHolder {

	private View view;


	public View getView() {
		return view;
	}

	/**
	 * The view is stored before onViewSet runs, so getView inside that hook already returns it.
	 */
	public void setView(View view) {
		this.view = view;
		onViewSet(view);
	}

	public abstract void onViewSet(View view);
}
