package com.veldefen.ui.views;

import android.content.Context;
import android.widget.EditText;

/** The chart dialogs' text field. */
public class HoloEditText extends EditText {
    public HoloEditText(Context context) {
        super(context);
    }
}
