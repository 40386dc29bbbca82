package com.veldefen.ui.views.pagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of buttons with dividers, styled by a theme attribute; the dividers are LinearLayout's own. */
public class IcsLinearLayout extends LinearLayout {
    public IcsLinearLayout(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
