/*
 * Supplies the view ids that the shared filter holder uses for this screen's edit fields, loader,
 * rows and value labels.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import com.evrozo.mobile.mtxformationanalysis.view.filter.FilterViewHolder;
import com.evrozo.mobileiq.R;

public class FormationAnalysisFilterViewIds extends FilterViewHolder {
    /**
     * Getter names and returned ids do not line up by name. The search edit is the strength field
     * and the size edit is the max-line-error field, so find a getter by the id it returns when
     * you change the layout.
     */
    @Override
    protected int getSearchEditId() {
        return R.id.et_formation_analysis_filter_strength;
    }

    @Override
    protected int getSizeEditId() {
        return R.id.et_formation_analysis_filter_max_line_error;
    }

    @Override
    protected int getLoaderId() {
        return R.id.loaderView;
    }

    @Override
    protected int getExchangeRowId() {
        return R.id.btn_formation_analysis_filter_indexes;
    }

    @Override
    protected int getFormationRowId() {
        return R.id.btn_formation_analysis_filter_period;
    }

    @Override
    protected int getStatusRowId() {
        return R.id.btn_formation_analysis_filter_formation_type;
    }

    @Override
    protected int getPeriodRowId() {
        return R.id.btn_formation_analysis_filter_symbol;
    }

    @Override
    protected int getErrorRowId() {
        return R.id.btn_formation_analysis_filter_status;
    }

    @Override
    protected int getSizeRowId() {
        return R.id.btn_formation_analysis_filter_size;
    }

    /**
     * getSymbolViewId and getExchangeViewId return the same indexes text view id.
     */
    @Override
    protected int getSymbolViewId() {
        return R.id.tv_formation_analysis_filter_indexes;
    }

    @Override
    protected int getExchangeViewId() {
        return R.id.tv_formation_analysis_filter_indexes;
    }

    @Override
    protected int getPeriodViewId() {
        return R.id.tv_formation_analysis_filter_symbol;
    }

    @Override
    protected int getStatusViewId() {
        return R.id.tv_formation_analysis_filter_formation_size;
    }

    @Override
    protected int getStrengthViewId() {
        return R.id.tv_formation_analysis_filter_formation_type;
    }

    @Override
    protected int getMaxLineErrorViewId() {
        return R.id.tv_formation_analysis_filter_status;
    }

    @Override
    protected int getFormationTypeViewId() {
        return R.id.tv_formation_analysis_filter_period;
    }

    /**
     * Returns a menu item id rather than a layout. The fragment compares selected menu item ids
     * with it to detect the clear-filter action.
     */
    @Override
    public int getLayoutResource(){
        return R.id.btn_menu_clear_filter;
    }
}
