package com.veldefen.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The chart's dialog: its own content (title, the view given by setView in the contentPanel, a row of
 * buttons) built by makeContentView; as a choice dialog it lists items, one of them checked. A button
 * calls its listener, then dismisses the dialog when canDismissOnClickedButton allows it.
 */
public class HoloAlertDialog extends AlertDialog {
    /** Which end of the button row the negative button takes. */
    public enum ButtonOrder { FIRST_POSITIVE, FIRST_NEGATIVE }

    public ListView choices;
    public View contentView;
    public CharSequence title;
    public ViewGroup root;
    public IcsLinearLayout buttonRow;
    public ButtonOrder buttonOrder = ButtonOrder.FIRST_POSITIVE;
    public final Map<Integer, CharSequence> buttonTexts = new HashMap<Integer, CharSequence>();
    public final Map<Integer, DialogInterface.OnClickListener> buttonListeners = new HashMap<Integer, DialogInterface.OnClickListener>();

    public HoloAlertDialog(Context context) {
        super(context);
    }

    public Context getDialogContext() {
        return getContext();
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

    @Override
    public void setView(View view) {
        contentView = view;
        super.setView(view);
    }

    @Override
    public void setView(View view, int left, int top, int right, int bottom) {
        contentView = view;
        super.setView(view, left, top, right, bottom);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        super.setTitle(title);
    }

    @Override
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        addButton(which, text, listener);
    }

    public void addButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        buttonTexts.put(which, text);
        buttonListeners.put(which, listener);
    }

    public void removeButton(int which) {
        buttonTexts.remove(which);
        buttonListeners.remove(which);
    }

    public void replaceButton(int oldWhich, int newWhich, CharSequence text, DialogInterface.OnClickListener listener) {
        removeButton(oldWhich);
        addButton(newWhich, text, listener);
    }

    public void setButtonOrder(ButtonOrder order) {
        buttonOrder = order;
    }

    /** True dismisses the dialog after a button's listener ran. */
    public boolean canDismissOnClickedButton(DialogInterface dialog, int which) {
        return true;
    }

    public void onButtonClicked(int which) {
        DialogInterface.OnClickListener listener = buttonListeners.get(which);
        if (listener != null) {
            listener.onClick(this, which);
        }
        if (canDismissOnClickedButton(this, which)) {
            dismiss();
        }
    }

    /** The buttons set, positive first (or negative first), each taking an equal share of the row. */
    public IcsLinearLayout buildButtonsLayout() {
        IcsLinearLayout row = new IcsLinearLayout(getContext(), 0);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int[] order = buttonOrder == ButtonOrder.FIRST_NEGATIVE
                ? new int[]{BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE}
                : new int[]{BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};
        for (final int which : order) {
            if (!buttonTexts.containsKey(which)) {
                continue;
            }
            HoloButton button = new HoloButton(getContext());
            button.setText(buttonTexts.get(which));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClicked(which);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /** Title, the content view inside the contentPanel, and the button row. */
    public ViewGroup makeContentView() {
        LinearLayout result = new LinearLayout(getContext());
        result.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            result.addView(titleView);
        }
        LinearLayout content = new LinearLayout(getContext());
        content.setId(R.id.contentPanel);
        content.setOrientation(LinearLayout.VERTICAL);
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            content.addView(contentView);
        }
        result.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root = result;
        buttonRow = buildButtonsLayout();
        result.addView(buttonRow);
        return result;
    }

    /** Builds the button row again from the buttons now set. */
    public void refreshButtonsLayout() {
        if (root == null || buttonRow == null) {
            return;
        }
        int at = root.indexOfChild(buttonRow);
        root.removeView(buttonRow);
        buttonRow = buildButtonsLayout();
        root.addView(buttonRow, at);
    }

    @Override
    protected void onStart() {
        setContentView(makeContentView());
        super.onStart();
    }
}
