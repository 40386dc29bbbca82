package com.veldefen.ui.views;

import android.content.Context;
import android.widget.Button;

/** The chart dialogs' button. */
public class HoloButton extends Button {
    public HoloButton(Context context) {
        super(context);
    }
}
