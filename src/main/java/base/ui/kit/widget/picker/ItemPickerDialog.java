/*
 * Builds an AlertDialog holding two NumberPickers in a horizontal row, one over the FONTS names
 * and one over integer sizes. The font picker's change listener writes the public chosen field.
 * The OK button passes chosen and the size picker's current value to the listener set through
 * setOnItemSelectedListener.
 */
package base.ui.kit.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a font and a text size: the font families of the platform and sizes 8 to 40. The
 * listener hears the chosen font (null when none was touched) and size on OK.
 */
public class ItemPickerDialog extends AlertDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(PickableItem item, int size);
    }

    /**
     * Picker positions 0 to FONTS.length-1 index this array directly, so reordering it changes
     * which name each position reports.
     */
    public static final String[] FONTS = {"sans-serif", "serif", "monospace"};

    public OnItemSelectedListener listener;
    public PickableItem chosen;

    public ItemPickerDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker font = new NumberPicker(context);
        font.setMinValue(0);
        font.setMaxValue(FONTS.length - 1);
        font.setDisplayedValues(FONTS);
        font.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker keeps newVal between the min and max set above, so the index stays
                // in bounds. Moving back to the first entry yields a sans-serif item, not null.
                chosen = new PickableItem(FONTS[newVal]);
            }
        });
        final NumberPicker size = new NumberPicker(context);
        size.setMinValue(8);
        size.setMaxValue(40);
        size.setValue(14);
        layout.addView(font);
        layout.addView(size);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onItemSelected(chosen, size.getValue());
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
