/*
 * Maps each slot that the shared pivot view holder looks up to a view id in this app's pivot
 * layouts. The slots are the signal container, the pivot value, three support values, three
 * resistance values, an empty-state view and the content layout. The class only returns ids and
 * keeps no state.
 */
package com.evrozo.mobileiq.view.pivot;

import com.evrozo.mobileiq.R;

import pivot.ui.PivotViewHolder;

public class PivotViewIds extends PivotViewHolder {

    @Override
    protected int signalContainerId() {
        return R.id.ll_pivot_info;
    }

    @Override
    protected int pivotValueViewId() {
        return R.id.tv_symbo_last_price;
    }

    @Override
    protected int support1ViewId() {
        return R.id.tv_support_one;
    }

    @Override
    protected int support3ViewId() {
        return R.id.tv_support_three;
    }

    @Override
    protected int support2ViewId() {
        return R.id.tv_support_two;
    }

    @Override
    protected int resistance1ViewId() {
        return R.id.tv_resisteance_one;
    }

    @Override
    protected int resistance3ViewId() {
        return R.id.tv_resisteance_three;
    }

    @Override
    protected int resistance2ViewId() {
        return R.id.tv_resisteance_two;
    }

    @Override
    protected int emptyViewId() {
        return R.id.tv_empty_page;
    }

    @Override
    protected int contentLayoutId() {
        return R.id.ll_pivot_data;
    }
}
