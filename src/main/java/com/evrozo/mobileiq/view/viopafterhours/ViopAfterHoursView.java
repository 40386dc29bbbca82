/*
 * An order detail view that maps OrderDetailView2's two dynamic rows and two extra texts to the
 * after-hours layout ids: rows A and B, and text views one and two.
 */
package com.evrozo.mobileiq.view.viopafterhours;

import com.evrozo.mobileiq.R;

import app.order.detail.mvp.OrderDetailView2;

public class ViopAfterHoursView extends OrderDetailView2 {

    @Override
    protected int getDynamicRowBId() {
        return R.id.v_viop_after_hours_session;
    }

    @Override
    protected int getExtraTextOneId() {
        return R.id.tv_viop_after_hours;
    }

    @Override
    protected int getExtraTextTwoId() {
        return R.id.tv_viop_after_hours_session_desc;
    }

    @Override
    protected int getDynamicRowAId() {
        return R.id.v_viop_after_hours;
    }
}
