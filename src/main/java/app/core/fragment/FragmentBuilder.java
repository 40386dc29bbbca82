/*
 * Fills one SelectionDialog step by step. The constructor sets its title, fragment manager,
 * layouts and item arrays, the chained setters and add calls set the rest, and build hands the
 * dialog out as a FragmentHost.
 */
package app.core.fragment;

import androidx.fragment.app.FragmentManager;

public class FragmentBuilder {

    /**
     * The single dialog this builder fills. build returns this same object, so calls made after
     * build still change it, and a second build returns it again.
     */
    private SelectionDialog request = new SelectionDialog();

    public FragmentBuilder(FragmentManager fragmentManager, String title
            , Object[] pendingItems
            , Object[] selectedItems
            , boolean multiSelect
            , int arg_cancelWhenTouchOutside
            , int arg_layout
            , int arg_item_layout){
        request.animationStyle = arg_cancelWhenTouchOutside;
        request.title = title;
        request.fragmentManager = fragmentManager;

        request.layoutResId = arg_layout;
        request.itemLayoutResId = arg_item_layout;
        request.pendingItems = pendingItems;
        request.selectedItems = selectedItems;

        request.multiSelect = multiSelect;
    }

    public FragmentBuilder setAnimated(boolean singleSelect){
        request.singleSelect = singleSelect;
        return this;
    }

    public FragmentBuilder setTransitionStyle(int arg_searchViewId){
        request.searchViewId = arg_searchViewId;
        return this;
    }

    public FragmentBuilder setPriority(int priority){
        request.gravity = priority;
        return this;
    }

    /**
     * Adds an action item with a null description. Both add methods only append, so items keep the
     * order of the calls and duplicates are allowed.
     */
    public FragmentBuilder addEntry(int code, String title) {
        return addEntryWithValue(code, title, null);
    }

    public FragmentBuilder addEntryWithValue(int code, String title, String description) {
        request.actionItems.add(new ParcelableItem(code, title, description));
        return this;
    }

    public FragmentBuilder addOption(int value, String text) {
        request.textEntries.add(new TextEntry(value, text));
        return this;
    }

    public FragmentHost build() {
        return request;
    }
}
