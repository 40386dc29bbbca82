/*
 * Resource source for the filter screen, built on BusinessResources with a Context; subclasses
 * supply the menu resource id and two display strings.
 */
package com.evrozo.mobile.mtxformationanalysis.view.filter;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

public abstract class FilterViewConfig extends BusinessResources {
    public FilterViewConfig(Context context) {
        super(context);
    }

    public abstract int getMenuResource();
    public abstract String getAllSymbolsString();
    public abstract String getErrorAlertTitle();
}
