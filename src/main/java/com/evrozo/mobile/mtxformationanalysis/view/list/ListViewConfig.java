/*
 * Resources for the list screen: int ids for the sort arrows and the two filter icons, a menu
 * resource where 0 means no menu, and two display strings.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

public abstract class ListViewConfig extends BusinessResources {
    public ListViewConfig(Context context) {
        super(context);
    }

    public abstract int getUpArrow();

    public abstract int getDownArrow();

    public abstract int getMenuResource();

    public abstract int getDefaultFilter();
    public abstract int getSelectedFilter();
    public abstract String getPrimeLicenceNotFound();
    public abstract String getErrorAlertTitle();
}
