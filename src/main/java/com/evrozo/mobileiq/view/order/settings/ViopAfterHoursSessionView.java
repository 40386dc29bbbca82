/*
 * Points OrderFormView at the VIOP after-hours widgets. Its four id hooks return the session
 * button, confirm checkbox, description text and container ids.
 */
package com.evrozo.mobileiq.view.order.settings;

import com.evrozo.mobileiq.R;

import app.order.form.OrderFormView;

public class ViopAfterHoursSessionView extends OrderFormView {

    @Override
    protected int getSymbolRowId() {
        return R.id.btn_viop_after_hours_session;
    }

    @Override
    protected int getConfirmCheckBoxId() {
        return R.id.cb_viop_after_hours;
    }

    @Override
    protected int getConditionPriceTextId() {
        return R.id.tv_viop_after_hours_session_desc;
    }

    @Override
    protected int getExtraRowId() {
        return R.id.v_viop_after_hours;
    }

}
