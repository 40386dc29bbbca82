/*
 * An on/off switch that turns on text display in its constructor, so the labels set through
 * setOnLabel and setOffLabel are drawn on the thumb.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch showing the label of its state. */
public class ToggleSwitchView extends Switch {
    public ToggleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowText(true);
    }

    public void setOnLabel(CharSequence label) {
        setTextOn(label);
    }

    public void setOffLabel(CharSequence label) {
        setTextOff(label);
    }
}
