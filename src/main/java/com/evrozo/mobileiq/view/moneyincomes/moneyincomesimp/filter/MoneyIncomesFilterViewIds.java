/*
 * Supplies the base filter fragment with view ids, one R.id constant per getter.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.moneyincomes.filter.BaseFilterFragment;

public final class MoneyIncomesFilterViewIds extends BaseFilterFragment {
    @Override
    public int getDateRangeLayoutId() {
        return R.id.btn_money_double_picker;
    }

    @Override
    public int getDatePickerId() {
        return R.id.v_money_double_picker;
    }

    @Override
    public int getEndDateTextId() {
        return R.id.tv_period_desc;
    }

    @Override
    public int getFilterLayoutId() {
        // Returns btn_cancel, the same id the fragment's option dialogs use for their Cancel
        // entry.
        return R.id.btn_cancel;
    }

    @Override
    public int getInfoTextId() {
        return R.id.tv_date_range_title;
    }

    @Override
    public int getPatternTextId() {
        return R.id.tv_period_title;
    }

    @Override
    public int getPeriodLayoutId() {
        // Returns the symbol-types option button's id, and getSymbolTypeLayoutId returns the
        // period option's id. Likewise, getPeriodTextId and getSymbolTypeTextId return the start
        // and end date picker ids.
        return R.id.btn_symbol_types_option;
    }

    @Override
    public int getPeriodTextId() {
        return R.id.mtx_dd_picker_start_date;
    }

    @Override
    public int getSelectedDateTextId() {
        return R.id.tv_symbol_type_desc;
    }

    @Override
    public int getStartDateTextId() {
        // getStartDateTextId returns mtx_dd_with, while getEndDateTextId returns tv_period_desc.
        return R.id.mtx_dd_with;
    }

    @Override
    public int getSymbolTypeLayoutId() {
        return R.id.btn_period_option;
    }

    @Override
    public int getSymbolTypeTextId() {
        return R.id.mtx_dd_picker_end_date;
    }

    @Override
    public int getSessionLayoutId() {
        return R.id.btn_filter_add;
    }
}
