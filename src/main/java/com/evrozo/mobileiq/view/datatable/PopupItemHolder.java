/*
 * Item holder for popup list rows that tells ItemViewHolder which view ids hold the divider and
 * the text; it returns 0 for the container id.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.ItemViewHolder;
import com.evrozo.mobileiq.R;

public class PopupItemHolder extends ItemViewHolder {
    public PopupItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int dividerId() {
        return R.id.divider;
    }

    @Override
    protected int textViewId() {
        return R.id.tv_desc;
    }

    @Override
    protected int containerId() {
        return 0;
    }
}
