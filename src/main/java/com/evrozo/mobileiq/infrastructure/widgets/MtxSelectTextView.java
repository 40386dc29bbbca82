/*
 * A text view that marks its selected state by weight. Selected text uses the platform default
 * typeface in bold, and unselected text uses the app's semi-bold font, loaded once per instance
 * after the superclass constructor returns.
 */
package com.evrozo.mobileiq.infrastructure.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;

public class MtxSelectTextView extends MtxTextView {

    private Typeface semiBoldTypeface;

    public MtxSelectTextView(Context context) {
        super(context);

        initTypeface();
    }

    private void initTypeface() {
        // Loaded once here and reused on every deselection.
        semiBoldTypeface = ResourcesCompat.getFont(getContext(), R.font.semi_bold);
    }

    public MtxSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTypeface();
    }

    public MtxSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTypeface();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTypeface(semiBoldTypeface);
        }

    }
}
