package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;

import app.core.config.StyleableIds;

/**
 * {@link AppCompatCheckBox} subclass which tints its compound
 * drawables with a color set in XML.
 */
public class MtxCheckBox extends AppCompatCheckBox {

    public MtxCheckBox(Context context) {
        this(context, null);
    }

    public MtxCheckBox(Context context, AttributeSet attrs) {
        // checkboxStyle is also the default style used when attrsX are read below.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public MtxCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.attrsX, defStyle, 0);

        // Tint only when the attribute is present, so the 0 default is never applied.
        if (a.hasValue(StyleableIds.slotLowerY)) {
            final int checkBoxcolor = a.getColor(StyleableIds.slotLowerY, 0);

            // Tint the compound drawables
            for (Drawable drawable : getCompoundDrawablesRelative()) {

                if (drawable != null) {

                    // Mutating first keeps the tint off other views that share the same drawable
                    // state.
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), checkBoxcolor);
                }
            }
        }
        a.recycle();
    }
}
