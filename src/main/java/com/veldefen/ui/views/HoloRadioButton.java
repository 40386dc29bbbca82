package com.veldefen.ui.views;

import android.content.Context;
import android.widget.RadioButton;

/** The chart dialogs' radio button. */
public class HoloRadioButton extends RadioButton {
    public HoloRadioButton(Context context) {
        super(context);
    }
}
