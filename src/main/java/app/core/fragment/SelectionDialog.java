/*
 * Shows a list dialog whose rows are plain values wrapped in SelectionItem, with tap-to-submit,
 * radio-style or multi-choice selection and an optional select-all row. Values arrive through
 * setSavedArguments and wait in pendingItems until onCreate builds the adapter. The full list is
 * saved to and restored from the instance state under "Data". Binding, match scoring and
 * highlighting go to a PickerListener taken from the parent fragment or activity, and each edit of
 * the search box runs a fresh ItemFilter that republishes the rows sorted by score.
 * submitSelection sends the chosen values to onSubmit and dismisses, and onDismiss then reports
 * onDismissed unless a submit came without refresh.
 */
package app.core.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.BaseFragment;
import com.evrozo.mobile.framework.ui.InjectedArgument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SelectionDialog extends BaseFragment implements FragmentHost {

	@InjectedArgument
	String title;

	@InjectedArgument
	private String searchText;

	@InjectedArgument
	int layoutResId, itemLayoutResId, animationStyle;

	/**
	 * Resolved in onCreate and null-checked at every use, so with no listener the dialog still
	 * works but reports nothing.
	 */
	private PickerListener listener;

	/**
	 * Used only by reset to show the dialog, so it must be assigned before reset is called.
	 */
	androidx.fragment.app.FragmentManager fragmentManager;

	/**
	 * Raw values waiting for the adapter; setItems also stores here the last array it built rows
	 * from.
	 */
	Object[] pendingItems;
	/**
	 * Raw values that mark a row selected when setItems builds rows, matched by equals; assign
	 * before setItems runs.
	 */
	Object[] selectedItems;

	private SelectionAdapter adapter;
	private RecyclerView recyclerView;

	private AppCompatEditText searchEditText;
	private View emptyView = null;

	/**
	 * -1 means the layout has no search box; otherwise the id of an AppCompatEditText in it.
	 */
	@InjectedArgument
	int searchViewId = -1;

	@InjectedArgument
	boolean multiSelect = false;

	/**
	 * Read only when multiSelect is false: true gives radio-style toggling, false submits on the
	 * first tap.
	 */
	@InjectedArgument
	boolean singleSelect = false;

	@InjectedArgument
	int gravity = 0;

	@InjectedArgument
	private int emptyViewId = 0;
	/**
	 * Row brought into view once the list is laid out; matched against displayed rows by value.
	 */
	private Object scrollTarget = null;

	/**
	 * Set by reset and cleared in onDismiss, so repeated reset calls while shown do not show the
	 * dialog twice.
	 */
	private boolean showing = false;

	/**
	 * onDismiss uses these to decide whether onDismissed is reported.
	 */
	private boolean confirmed = false, submitted = false;
	private Alignment scrollAlignment = Alignment.Middle;

	@InjectedArgument
	ArrayList<ParcelableItem> actionItems = new ArrayList<ParcelableItem>();

	@InjectedArgument
	ArrayList<TextEntry> textEntries = new ArrayList<>();

	/**
	 * Only the action's title reaches the listener, not its code or description.
	 */
	private void onItemClicked(ParcelableItem item, View view) {
		if (listener != null)
			listener.onActionClicked(item.title, this);
	}

	private void notifyAdapterChanged() {
		adapter.notifyDataSetChanged();
	}

	// Scrolls the list to the target item, centering it when the alignment is Middle
	private void scrollToTarget() {
		if (scrollTarget != null) {
			int firstVisibleIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
			int lastVisibleIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

			// Negative indexes take the other branch with the target's value.
			if (firstVisibleIndex >= 0 && lastVisibleIndex >= 0) {
				// The lookup runs on the displayed rows, so a target hidden by the current filter
				// gives -1 and nothing scrolls.
				int idx = adapter.indexOfItem(((SelectionItem) scrollTarget).value);

				if (idx != -1) {
					// For example, with rows 10 to 20 visible, pad is 5, so a target at 30 is
					// scrolled to 25 at the top and sits near mid-screen.
					int pad = scrollAlignment.equals(Alignment.Middle) ? (lastVisibleIndex - firstVisibleIndex) / 2 : 0;
					((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(idx - pad, 0);
				}
			} else {
				recyclerView.getLayoutManager().scrollToPosition(adapter.indexOfItem(((SelectionItem) scrollTarget).value));
			}
		}
	}

	@Override
	public void reset() {
		if (showing) {
			return;
		}

		showing = true;
		show(fragmentManager, getTitle());
	}

	@Override
	public void setValue(Object val) {
		// Raw values are wrapped so scrollToTarget can always read a value field.
		if (val instanceof SelectionItem) {
			scrollTarget = val;
		} else {
			scrollTarget = new SelectionItem(val);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only a non-empty full list is saved; without the key, onCreate rebuilds from
		// pendingItems.
		if (adapter.allItems != null && adapter.allItems.size() > 0)
			outState.putParcelableArrayList("Data", adapter.allItems);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView = view.findViewById(app.core.R.id.recycler_view);

		if (emptyViewId != 0) {
			emptyView = view.findViewById(emptyViewId);
			// Stays hidden until a filter publishes zero rows.
			emptyView.setVisibility(View.GONE);
		}

		if (searchViewId != -1) {
			searchEditText = view.findViewById(searchViewId);
			searchEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// getFilter builds a new ItemFilter each time, so each query filters the whole
					// list.
					adapter.getFilter().filter(s);
				}
			});
		}

		recyclerView.setItemViewCacheSize(0);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		if (actionItems != null) {
			for (ParcelableItem item : actionItems) {
				// Action views are looked up under getView(), not under the created view. Each code
				// must resolve to a view.
				View v = getView().findViewById(item.code);

				if (v instanceof TextView) {
					if (item.description != null) {
						((TextView) v).setText(item.description);
					}
				}

				v.setOnClickListener(v1 -> onItemClicked(item, v1));
			}
		}

		if (textEntries.size() > 0) {
			for (TextEntry entry : textEntries) {
				View view1 = view.findViewById(entry.resId);

				if (view1 != null && view1 instanceof TextView) {
					((TextView) view1).setText(entry.text);
				}
			}
		}

		if (searchEditText != null && searchText != null && searchText.length() > 0) {
			// This fires afterTextChanged, so the injected query filters the rows before the user
			// types.
			searchEditText.setText(searchText);
		}

		// Both run after the current pass; if no rows are laid out yet the visible positions are
		// -1 and scrollToTarget falls back to a plain scroll.
		view.post(() -> notifyAdapterChanged());
		recyclerView.post(() -> scrollToTarget());

		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void refresh() {
		// Marks the dismissal so onDismiss reports onDismissed even after a submit.
		confirmed = true;
		dismiss();
	}

	@Override
	protected int provideLayoutRes() {
		return layoutResId;
	}

	@Override
	public void submitSelection() {
		// Set before dismiss so onDismiss skips onDismissed for this dismissal.
		submitted = true;
		ArrayList<Object> list = new ArrayList<Object>();

		// Values follow the order rows entered the selection, which in multi mode is tap order,
		// with any select-all row included.
		for (SelectionItem item : adapter.selection) {
			list.add(item.value);
		}

		if (listener != null) {
			listener.onSubmit(list, this);
		}

		dismiss();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setSelectedItems(Object[] objects) {
		this.selectedItems = objects;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		showing = false;

		if (listener != null) {
			// Reported when refresh dismissed the dialog or when no submit happened, such as a
			// touch outside.
			if (confirmed || !submitted) {
				// Cleared so the next showing starts without a highlight query.
				searchText = "";
				listener.onDismissed(this);
			}
		}
	}

	@Override
	public void clear() {
		if (searchEditText != null) {
			searchEditText.setText((""));
		}
	}

	/*
	 *
	 * SelectionAdapter, holds list items
	 *
	 */
	class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ItemViewHolder> implements Filterable {

		LayoutInflater inflater;
		boolean hasCheckable = false;
		boolean lastChecked = false;
		/**
		 * Counts selected rows, select-all included, to spot when all but one are checked.
		 */
		int selectedCount = 0;

		/**
		 * Rows currently displayed, after filtering and sorting; positions index this list.
		 */
		ArrayList<SelectionItem> items = new ArrayList<SelectionItem>();
		/**
		 * Full row list copied by each ItemFilter as its source.
		 */
		ArrayList<SelectionItem> filteredItems = new ArrayList<SelectionItem>();
		/**
		 * Full row list that is saved to the bundle and republished for an empty query.
		 */
		ArrayList<SelectionItem> allItems = new ArrayList<SelectionItem>();
		/**
		 * Rows chosen so far, in the order they were added; submitSelection reads their values.
		 */
		ArrayList<SelectionItem> selection = new ArrayList<SelectionItem>();

		SelectionAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Called from a row click; the branch taken depends on multiSelect, then singleSelect.
		 */
		private void toggleItem(SelectionItem item, int position, View v) {
			item.selected = !item.selected;

			if (multiSelect) {
				if (item.isSelected()) {
					selectedCount++;
					selection.add(items.get(position));
				} else {
					selectedCount--;
					selection.remove(items.get(position));
				}

				// Selecting or clearing the select-all row copies its state to every displayed
				// row, adding or removing each one once and adjusting the count only for rows that
				// change.
				if (item.isSelectAll()) { //select all checked..
					lastChecked = item.isSelected();

					for (SelectionItem itm : items) {
						itm.selected = item.selected;

						if (itm.isSelected()) {
							if (!selection.contains(itm)) {
								selection.add(itm);
								selectedCount++;
							}
						} else {
							if (selection.contains(itm)) {
								selectedCount--;
							}

							selection.remove(itm);
						}
					}
				} else {
					// For example, with four rows including select-all, checking the third plain
					// row brings the count to 3, which equals 4 - 1, so select-all is checked too
					// and the count becomes 4.
					if (item.selected && hasCheckable && !lastChecked && (selectedCount == items.size() - 1)) {
						for (SelectionItem itm : items) {
							if (itm.isSelectAll()) {
								itm.selected = true;
								selection.add(itm);
								selectedCount++;
								break;
							}
						}
					}

					// Unchecking any plain row while select-all is checked also unchecks
					// select-all.
					if (!item.selected && hasCheckable && lastChecked) {
						for (SelectionItem itm : items) {
							if (itm.isSelectAll()) {
								selectedCount--;
								itm.selected = false;
								selection.remove(itm);
								break;
							}
						}
					}
				}

				notifyDataSetChanged();
			} else {
				if (!singleSelect) {
					// Tap-to-submit mode: the tapped row alone is submitted and the dialog closes.
					selection.clear();
					selection.add(item);

					submitSelection();
				} else {
					// Radio-style mode: the previous choice is cleared, and tapping the chosen row
					// again leaves nothing selected.
					if (!selection.isEmpty()) {
						int index = items.indexOf(selection.get(0));
						if (index > -1 && items.get(index) != null)
							items.get(index).selected = false;
					}

					selection.clear();
					if (item.selected)
						selection.add(item);

					notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, int position) {
			final SelectionItem item = items.get(position);

			if (listener != null) {
				listener.onBindItem(holder.itemView, item, SelectionDialog.this);
			}

			if (searchText != null && searchText.length() > 0 && listener != null) {
				listener.highlightMatch(holder.itemView, item, searchText, SelectionDialog.this);
			}

			holder.itemView.setSelected(item.selected);

			// hasCheckable and lastChecked are learned from the select-all row as it is bound.
			if (item.isSelectAll()) {
				hasCheckable = true;
				lastChecked = item.selected;
			}

			// Direct children get the same selected state, so selector drawables on them follow
			// the row.
			if (holder.itemView instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
					((ViewGroup) holder.itemView).getChildAt(i).setSelected(item.selected);
				}
			}

			holder.itemView.setOnClickListener(v -> {
				// The position captured at bind time is what toggleItem uses to find the row.
				toggleItem(item, position, v);
			});
		}

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(itemLayoutResId, parent, false);

			return new ItemViewHolder(view);
		}

		/**
		 * Keeps a reference to the given list and adds to selection without clearing it; onCreate
		 * calls this only on a freshly created adapter.
		 */
		void setItemList(ArrayList<SelectionItem> list) {
			items = list;

			filteredItems.clear();
			filteredItems.addAll(items);

			allItems.clear();
			allItems.addAll(items);

			for (SelectionItem item : items) {
				if (item.selected) {
					selectedCount++;
					selection.add(item);
				}
			}

			notifyDataSetChanged();
		}

		/**
		 * A null array leaves all rows unchanged; otherwise every list and the count are rebuilt
		 * from scratch.
		 */
		void setItems(Object[] items) {
			if (items == null) {
				return;
			}

			pendingItems = items;

			allItems.clear();
			filteredItems.clear();

			this.items.clear();
			selection.clear();
			selectedCount = 0;

			ArrayList<Object> tempSelectedItems = new ArrayList<Object>();

			if (selectedItems != null)
				tempSelectedItems.addAll(Arrays.asList(selectedItems));

			SelectionItem itm;

			for (Object item : items) {
				itm = new SelectionItem(item);

				// Assigns selected and tests it in one step.
				if (itm.selected = tempSelectedItems.contains(item)) {
					selection.add(itm);
					selectedCount++;
				}

				this.items.add(itm);
				filteredItems.add(itm);
				allItems.add(itm);
			}

			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public ItemFilter getFilter() {
			return new ItemFilter();
		}

		/**
		 * Searches displayed rows by equals on the value and returns -1 when no row matches.
		 */
		public int indexOfItem(Object item) {
			for (SelectionItem value : items) {
				if (value.value.equals(item)) {
					return items.indexOf(value);
				}
			}

			return -1;
		}

		class ItemViewHolder extends RecyclerView.ViewHolder {
			ItemViewHolder(View itemView) {
				super(itemView);
			}
		}

		class ItemFilter extends Filter {

			/**
			 * Copied when the filter is created, so later edits to filteredItems do not affect
			 * this query.
			 */
			private final ArrayList<SelectionItem> source = new ArrayList<>(filteredItems);

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();

				// A non-empty query needs the listener; without one every row is kept. Only scores
				// above 0 are kept. Each query starts from a copy of filteredItems, the full list.
				if (constraint.length() > 0 && listener != null) {
					ArrayList<SelectionItem> filtered = new ArrayList<>();
					int status;

					for (SelectionItem item : source) {
						status = listener.matchScore(constraint.toString(), item, SelectionDialog.this);

						if (status > 0 && !filtered.contains(item)) {
							item.matchScore = status;
							filtered.add(item);
						}
					}

					filterResults.values = filtered;
				} else {
					for (SelectionItem item : source) {
						// Every row gets the same score, and Collections.sort is stable, so the
						// original order is kept.
						item.matchScore = -1000;
					}

					filterResults.values = allItems;
				}

				return filterResults;
			}

			@Override
			protected void publishResults(final CharSequence constraint, final FilterResults results) {
				ArrayList<SelectionItem> list = (ArrayList<SelectionItem>) results.values;
				// Saved for onBindViewHolder, which passes it to highlightMatch.
				searchText = constraint.toString();

				items.clear();
				items.addAll(list);

				// Ascending by score: rows scored 3, 1 and 2 are shown as 1, 2, 3.
				Collections.sort(items, (o1, o2) -> Integer.compare(o1.matchScore, o2.matchScore));

				if (emptyViewId != 0 && getView() != null) {
					if (items.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
				}

				notifyDataSetChanged();
			}
		}
	}

	/*
	 *
	 *
	 * end of selectionAdapter
	 *
	 *
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The first of getParentFragment() and getActivity() implementing PickerListener becomes the listener. With none,
		// callbacks are skipped.
		if (getParentFragment() instanceof PickerListener) {
			listener = (PickerListener) getParentFragment();
		} else if (getActivity() instanceof PickerListener) {
			listener = (PickerListener) getActivity();
		} else {
			listener = null;
		}

		adapter = new SelectionAdapter(getContext());

		// A restored bundle takes priority; otherwise rows come from values set before creation.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("Data")) {
				ArrayList<SelectionItem> list = savedInstanceState.getParcelableArrayList("Data");
				adapter.setItemList(list);
			}
		} else {
			adapter.setItems(pendingItems);
		}

		// Passes animationStyle as the theme of a title-less dialog.
		setStyle(STYLE_NO_TITLE, animationStyle);
	}

	@Override
	public Object[] getSelectedItems() {
		return selectedItems;
	}

	@Override
	public void setSavedArguments(Object[] objects) {
		// Before onCreate the adapter is null, so values are kept for onCreate; afterwards rows
		// are rebuilt at once.
		searchText = "";

		if (adapter != null) {
			adapter.setItems(objects);
		} else {
			pendingItems = objects;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Window window = getDialog().getWindow();
		getDialog().setCanceledOnTouchOutside(true);

		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (window != null) {
			// The window's own attributes object is changed, giving the dialog its animation and
			// screen position.
			window.getAttributes().windowAnimations = animationStyle;
			window.getAttributes().gravity = gravity;
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
