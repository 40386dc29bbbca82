package com.veldefen.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** The chart's dialog; as a choice dialog it lists items, one of them checked. */
public class HoloAlertDialog extends AlertDialog {
    public ListView choices;

    public HoloAlertDialog(Context context) {
        super(context);
    }

    /** Lists the adapter's items to choose one; a touch on an item goes to listener with its position. */
    public void setSingleChoiceItems(ListAdapter adapter, final DialogInterface.OnClickListener listener) {
        choices = new ListView(getContext());
        choices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        choices.setAdapter(adapter);
        choices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onClick(HoloAlertDialog.this, position);
            }
        });
        setView(choices);
    }

    /** Marks the item at position as the chosen one. */
    public void setSelectedItem(int position) {
        choices.setItemChecked(position, true);
    }
}
