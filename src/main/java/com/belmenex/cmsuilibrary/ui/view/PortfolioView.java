/*
 * View contract for showing all portfolio slots, updating a single slot, or reporting that there
 * is no data.
 */
package com.belmenex.cmsuilibrary.ui.view;

import com.evrozo.mobile.framework.ui.ViewContract;

import app.model.content.ContentSlot;

import java.util.List;

public interface PortfolioView extends ViewContract {
    void showItems(List<ContentSlot> items);
    void showItem(ContentSlot item);
    void onDataEmpty();
}
