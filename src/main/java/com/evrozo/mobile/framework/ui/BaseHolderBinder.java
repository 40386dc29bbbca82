/*
 * Binds a BaseViewHolder to a layout that it inflates into a parent. inflate2 sets the holder's
 * view and then calls bindHolder. onAttach, onDetach and onRecycle are empty hooks for subclasses.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public abstract class BaseHolderBinder<VH extends BaseViewHolder> {

	private VH holder;

	public BaseHolderBinder(VH holder) {
		this.holder = holder;
	}

	public void onAttach() {

	}

	public abstract void bindHolder(VH holder);

	protected abstract @LayoutRes
	int getLayoutResId();

	/**
	 * Needs the holder's view to be set first, for example by inflate2. Otherwise getView()
	 * returns null and this call throws.
	 */
	public Context getContext2() {
		return holder.getView().getContext();
	}

	public VH getHolder() {
		return holder;
	}

	public void inflate2(ViewGroup parent) {
		// With attachToRoot true, LayoutInflater returns parent itself, so the holder's view is
		// the parent. setView runs onViewSet before bindHolder.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(getLayoutResId(), parent, true);
		holder.setView(view);
		bindHolder(holder);
	}

	public void onDetach(){

	}

	public void onRecycle() {

	}
}
