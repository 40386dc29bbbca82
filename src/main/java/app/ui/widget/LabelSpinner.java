/*
 * A spinner that shows labeled items but replaces the standard drop-down with a grouped popup
 * menu. The constructor wraps the items in a LabelArrayAdapter and selects the given position. A
 * touch listener opens the popup when the finger is released, and choosing an entry in the popup
 * calls selectPosition with that entry's index, which updates the spinner's selection.
 */
package app.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.menu.label.Labeler;
import app.menu.popup.ClickableItem;
import app.menu.popup.GroupedPopupMenu;
import app.menu.popup.MenuItem2;

import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <ItemType> type of items
 */

public class LabelSpinner<ItemType> extends HoloSpinner {

    public final LabelArrayAdapter<ItemType> adapter;

    public LabelSpinner(Context context, int resource, int textViewResourceId, List<ItemType> objects, Labeler<ItemType> labelProvider, int selected) {
        super(context);
        adapter = new LabelArrayAdapter<ItemType>(context, resource, textViewResourceId, objects, labelProvider);
        setAdapter(adapter);
        setSelection(selected);

        // Returning true for down and up consumes those events, so the spinner's own touch
        // handling, which would open its standard drop-down, never sees them. Other actions return
        // false and fall through to that handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed state is set by hand because the default handling that would set
                    // it is bypassed.
                    v.setPressed(true);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setPressed(false);
                    showPopupMenu(v);
                    return true;
                }

                return false;
            }
        });
    }

    public LabelArrayAdapter<ItemType> getLabelAdapter() {
        return adapter;
    }

    public final void selectPosition(int position) {
        setSelection(position);
    }


    public final void showPopupMenu(View view) {

        ArrayList<MenuItem2> catMenuItems = new ArrayList<MenuItem2>();
        Labeler<ItemType> labeler = adapter.getLabelProvider();

        for (int i = 0; i < adapter.getCount(); i++) {
            final ItemType item = adapter.getItem(i);
            // Each entry carries its adapter index as payload. The boolean is true only for the
            // entry at the current selection, for example the third entry when position 2 is
            // selected.
            ClickableItem<Integer> menuItem = new ClickableItem<Integer>(labeler.getLabel(item), getSelectedItemPosition() == i, i) {
                @Override
                public void onItemClick(Integer index) {
                    selectPosition(index);
                }
            };
            catMenuItems.add(menuItem);
        }


        // The popup is rebuilt on every release, so its labels reflect the adapter's contents at
        // that moment.
        GroupedPopupMenu popupMenu = new GroupedPopupMenu(context, view);
        popupMenu.showMenu(true);
        popupMenu.addGroup(catMenuItems, 0);
        popupMenu.show();

    }

    /**
     * Narrows the return type to ItemType. With nothing selected the position is INVALID_POSITION
     * (-1), and null is returned.
     */
    @Override
    public ItemType getSelectedItem() {
        int pos = getSelectedItemPosition();
        if (pos < 0) {
            return null;
        }
        return adapter.getItem(pos);
    }
}
