/*
 * Base RecyclerView adapter that keeps its items in a list and inflates each row from a layout
 * chosen per view type. Subclasses supply the layout id, build the holder and implement
 * onBindViewHolder. Only setItems notifies the RecyclerView of changes.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<Item, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	protected Context context;
	protected List<Item> items;
	protected LayoutInflater inflater;

	public BaseAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		this.context = context;
	}

	/**
	 * addItem, clear2, addAll and addFirst change the list without notifying, so the caller must
	 * call a notify method afterwards.
	 */
	public void addItem(Item data) {
		items.add(data);
	}

	public void clear2() {
		items.clear();
	}

	/**
	 * Throws IndexOutOfBoundsException when position is outside 0..getItemCount()-1.
	 */
	public Item getItem(int position) {
		return items.get(position);
	}

	/**
	 * Keeps the caller's list by reference, so later addItem or clear2 calls change that same
	 * list.
	 */
	public void setItems(List<Item> items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Passing false for attachToRoot lets the RecyclerView add the row itself while the row
		// still gets layout params from parent.
		View view = inflater.inflate(getLayoutResId(viewType), parent, false);
		return createViewHolder(view);
	}

	public abstract int getLayoutResId(int viewType);

	public abstract VH createViewHolder(View view);

	public void addAll(List<Item> list) {
		items.addAll(list);
	}

	public void addFirst(Item item) {
		items.add(0, item);
	}

	/**
	 * Adopts the given list directly instead of copying it into a new ArrayList.
	 */
	public BaseAdapter(Context context, List<Item> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
}
