package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

/** The chart dialogs' button. */
public class HoloButton extends Button {
    public HoloButton(Context context) {
        super(context);
    }

    /** The text style (Typeface.NORMAL, BOLD...). */
    public void setStyle(int style) {
        setTypeface(Typeface.DEFAULT, style);
    }
}
