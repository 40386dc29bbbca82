/*
 * Builds an alert dialog whose only view is a four-column grid of square swatches, the caller's
 * colour first and each palette entry after it. Tapping a swatch reports that swatch's colour to
 * the listener and dismisses the dialog. The dismiss listener set in the constructor reports every
 * closing, so a pick reaches the listener as onColorSelected followed by onDismiss.
 */
package app.chart.ui.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridLayout;

import com.veldefen.ui.views.RoundedRectView;

/**
 * Picks a colour from a palette of swatches; the current colour is the first swatch. The listener
 * hears the colour picked and the dialog's closing.
 */
public class ColorPickerDialog extends AlertDialog {

    /**
     * Both callbacks fire on a pick; a dialog closed without picking reaches only onDismiss.
     */
    public interface ColorListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onDismiss(ColorPickerDialog dialog);
    }

    /**
     * Twelve entries; with the caller's swatch that makes 13 cells, so four columns give three
     * full rows and a fourth row holding one swatch.
     */
    public static final int[] PALETTE = {
            0xFF000000, 0xFF808080, 0xFFFFFFFF, 0xFFEF5350, 0xFFFF9F40, 0xFFFFEB3B,
            0xFF26A69A, 0xFF3CCF91, 0xFF4DA3FF, 0xFF1F5FBF, 0xFFB36BFF, 0xFFFF5C7A};

    public ColorPickerDialog(Context context, int color, final ColorListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        // Sizes are in dp scaled to pixels: at density 2 a swatch is 80 px square with an 8 px
        // margin on each side.
        int size = (int) (40 * density);
        int margin = (int) (4 * density);
        // Starting at -1 puts the caller's current colour in the first cell; from 0 on, i indexes
        // PALETTE.
        for (int i = -1; i < PALETTE.length; i++) {
            final int swatchColor = i < 0 ? color : PALETTE[i];
            RoundedRectView swatch = new RoundedRectView(context);
            swatch.setColor(swatchColor);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, lp);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected(ColorPickerDialog.this, swatchColor);
                    // Dismissing here also runs the dismiss listener below, which is where
                    // onDismiss follows the pick.
                    dismiss();
                }
            });
        }
        setView(grid);
        // Set on the dialog itself, so it covers a swatch tap and any other way the dialog closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(ColorPickerDialog.this);
            }
        });
    }
}
