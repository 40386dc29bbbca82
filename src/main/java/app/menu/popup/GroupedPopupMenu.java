package app.menu.popup;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.veldefen.android.chart.R;

import java.util.ArrayList;
import java.util.List;

import app.chart.ui.ChartResources;

/**
 * This menu lays out its items in columns, taken either from the first group of items or
 * from the sub-menus and their children.
 */
public class GroupedPopupMenu extends PopupMenu
{
	/**
	 * Facilitates access to each group, keys are assigned when calling {@link #addGroup(List, int)}
	 */
	public SparseArray<List<MenuItem2>> groupedItems;
	/**
	 * Submenu groups; only the first one is used when flattened.
	 */
	public SparseArray<List<SubMenuItem>> groupedSubmenus;
	public boolean populated=false;
	public boolean hasGroups=false;
	/**
	 * When set, the first submenu group is shown as header rows, each followed by its children.
	 */
	public boolean flattened =false;
	/**
	 * 
	 * @param context
	 * @param anchorView
	 */
	public GroupedPopupMenu(Context context, View anchorView)
	{
		super(context, anchorView, R.layout.popup_menu);
		groupedItems=new SparseArray<List<MenuItem2>>();
		groupedSubmenus=new SparseArray<List<SubMenuItem>>();
	}
	
	@Override
	public void showMenu(boolean upwards){
		showInternal(upwards,true);
	}
	
	/**
	 * Assign all submenus items into items
	 */
	public final List<MenuItem2> flattenSubmenus() {
		// SparseArray keys are sorted, so keyAt(0) is the lowest key, and at least one submenu
		// group must exist. For example, A(a1, a2) and B(b1) give A, a1, a2, B, b1.
		SparseArray<List<SubMenuItem>> sma=groupedSubmenus;
		List<SubMenuItem> smia=sma.get(sma.keyAt(0));
		List<MenuItem2> flattened=new ArrayList<MenuItem2>();
		for (int i=0; i<smia.size();i++) {
			SubMenuItem sm=smia.get(i);
			
			flattened.add(sm);
			for (int j=0; j<sm.getChildren().size(); j++) {
				flattened.add(sm.getChildren().get(j));
			}
		}
		return flattened;
	}
	
	
	public void show() {
		showMenu(false);
	}
	

	/**
	 * The list is stored as is, and populateItems may append blank items to it.
	 */
	public void addGroup(List<MenuItem2> stocks, int key){
		groupedItems.append(key, stocks);
		hasGroups=true;
	}
	
	public final void showInternal(boolean upwards, boolean animate) {
		// Rows are built only on the first show; later shows reuse them.
		if (!populated){
			if (flattened) {
				//flatten the submenus and their children into one list
				populateItems(flattenSubmenus());
				
			}
			else {
				SparseArray<List<MenuItem2>> sa=groupedItems;
				// The first group is the one with the lowest key.
				populateItems(sa.get(sa.keyAt(0)));//populates the first group
			}
			populated=true;
		} 
		
		// 0 turns off the window animation.
		setAnimationStyle(0);
		super.showMenu(upwards);
	}
	
	public final int computeColumns(List<MenuItem2> list) {
		// With groups, the column count equals the number of groups. Without groups, columns are
		// fitted to the screen.
		if (!flattened) {
			if (hasGroups){
				return groupedItems.size();
			}
			//otherwise compute column
		} else {
			if (hasGroups) {
				return groupedSubmenus.size();
			}
		}
		
		
		
		int [] dims= new int[2];
		//only one group to compute the columns
		int items=list.size();
		
		measureItems(list,dims);
		
		WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth=wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		//Calculate the maximum number of columns and rows that fit on the screen
		float den = ChartResources.density;

		int maxColumnsAccordingToItemWidth=screenWidth / (dims[0]);
		// Rows that fit below the anchor after margins of 45dp and 10dp.
		int maxRowsAccordingToItemHeight=(screenHeight - (int)(45*den) - (int)(10*den) - anchorView.getBottom())/(dims[1]);
		//we start with 2 columns
		int candidate=2;
		// For example, 12 items 100 px wide on a 1080 px screen with 8 rows: 2 columns fit, 10 / 2
		// = 5 > 2 and 12 / 5 < 6, so the result is 3 columns.
		do{
			/*
			 * If the items fit in the available rows with this many columns, or if there is one item
			 * per column, try to use this candidate
			 */
			if (items / candidate < maxRowsAccordingToItemHeight || items == candidate){
				/*
				 * If more than 2 columns of this width fit, either take one more column or
				 * use that number of columns
				 */
				int mm = maxColumnsAccordingToItemWidth / candidate;
				if (mm > 2) {
					if (items / mm < 6) {
						candidate++;
					} else {
						candidate=mm;
					}
				}
				//return the candidate if that many columns fit on the screen
				if (candidate <= maxColumnsAccordingToItemWidth) {
					return candidate;
				}
			}
			//too many columns for the screen width, so use one less
			if (candidate > maxColumnsAccordingToItemWidth) {
				return candidate-1;
			}

			candidate++;
			/*
			 * No more than 10 columns
			 */
		} while (candidate != 10);
		return 10;
	}
	
	public void populateItems(List<MenuItem2> list){
		// Sets menuWidth, which every row takes unless compact.
		updateMenuWidth(list);
		//Calculate the number of columns for this list, based on the layout screen
		columns=computeColumns(list);
		// Pads the last row with blank items when there is more than one row, e.g. 7 items in 3
		// columns get 2 blanks. The list must be mutable, and it keeps the blanks.
		int rem=list.size() % columns;
		if (rem != 0 && list.size()>columns){
			for(int i=0;i<columns-rem;i++){
				list.add(new MenuItem2(""));
			}
		}
		View current;
		for(int i=0,k=0;i<list.size();i++){
			// k is the id of the previous item in the row (ids are i+1), or 0 at the start of a
			// row.
			if (i % columns != 0){
				//id of the previous item
				k = i;
			} else {
				k=0;
			}
			if (!compact){
				current=inflateItem(list.get(i),menuHolder, getMenuWidth(), i+1, k);
			}else{
				current=inflateItem(list.get(i),menuHolder, anchorView.getWidth(), i+1, k);
			}
			menuHolder.addView(current);
			// Separators are hidden on the last row, on headers and on rows just above a header.
			if( i == list.size() - 1 || list.get(i).isHeader()) {
				current.findViewById(R.id.menu_item_separator).setVisibility(View.INVISIBLE);
			}
			if (i < list.size()-1 && list.get(i+1).isHeader()) {
				
				current.findViewById(R.id.menu_item_separator).setVisibility(View.INVISIBLE);
			}
		}
	}
	
}
