/*
 * Adds no behaviour of its own. Its three constructors pass straight to RecyclerView, so layouts
 * that inflate this type get stock RecyclerView behaviour.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView type, named in its layouts and holders.
 */
public class MtxRecyclerView extends RecyclerView {

    public MtxRecyclerView(Context context) {
        super(context);
    }

    public MtxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
