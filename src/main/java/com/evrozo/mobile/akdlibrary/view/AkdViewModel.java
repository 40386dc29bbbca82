package com.evrozo.mobile.akdlibrary.view;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

import java.util.List;

/**
 * Supplies the buy and sell labels and colours, which each subclass builds from its Android
 * context.
 */
public abstract class AkdViewModel extends BusinessResources {

    public AkdViewModel(Context context) {
        super(context);
    }

    public abstract List<Integer> getBuyColors();

    public abstract String getBuyLabel();

    public abstract int getBuyTextColor();

    public abstract List<Integer> getSellColors();

    public abstract String getSellLabel();

    public abstract int getSellTextColor();
}
