/*
 * A text view that tints its compound drawables with one color taken from a styled attribute. The
 * two shorter constructors delegate to the three-argument one with the default text view style.
 * That constructor reads the attribute once and, if it is present, tints each start, top, end and
 * bottom drawable that is set at that moment.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import app.core.config.StyleableIds;

public class MtxTextView extends AppCompatTextView {

    public MtxTextView(@NonNull Context context) {
        this(context, null);
    }

    public MtxTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MtxTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrsT, defStyleAttr, 0);

        if (a.hasValue(StyleableIds.slotLowerU)) {
            int tintColor = a.getColor(StyleableIds.slotLowerU, 0);
            //set tint color to compound drawables
            for (Drawable drawable : getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    // wrap gives a tintable drawable, and mutate keeps the tint from reaching
                    // other drawables that share the same constant state.
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), tintColor);
                }
            }
        }

        a.recycle();
    }
}
