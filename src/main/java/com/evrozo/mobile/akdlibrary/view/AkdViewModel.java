package com.evrozo.mobile.akdlibrary.view;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

import java.util.List;

/**
 * Supplies the buy and sell colours, the header text colours, the call-centre number and the
 * label of the "other agents" bucket, which each subclass builds from its Android context.
 */
public abstract class AkdViewModel extends BusinessResources {

    public AkdViewModel(Context context) {
        super(context);
    }

    public abstract List<Integer> getBuyingColors();

    public abstract List<Integer> getSellingColors();

    /** Colour of the unselected header/mode texts. */
    public abstract int getFontColor();

    /** Colour of the selected header/mode text. */
    public abstract int getActiveFontColor();

    public abstract String getCallCenterPhoneNumber();

    /** Name shown for the bucket of agents outside the top list. */
    public abstract String getOtherLabel();

    public List<Integer> getBuyColors() {
        return getBuyingColors();
    }

    public List<Integer> getSellColors() {
        return getSellingColors();
    }

    public int getActiveColor() {
        return getActiveFontColor();
    }

    public int getInactiveColor() {
        return getFontColor();
    }

    public String getPhoneNumber() {
        return getCallCenterPhoneNumber();
    }

    public String getRestAgentName() {
        return getOtherLabel();
    }
}
