/*
 * Optional callbacks from the list fragment: canShowFilter returning true keeps the filter from
 * opening, interceptItemSelection returning true takes over row taps, and sort and layout changes
 * are reported.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationAdapter.ListMode;
import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationAdapter.SortField;

import app.models.scanner.ChartResponse.ChartItem;
import h.d.d.d.h.business.BusinessFragmentListener;

public interface ListViewListener extends BusinessFragmentListener {
    void onSortChanged(SortField field, int directionId);
    boolean canShowFilter();
    boolean interceptItemSelection(ChartItem item);
    void onLayoutChanged(ListMode layoutMode);
}
