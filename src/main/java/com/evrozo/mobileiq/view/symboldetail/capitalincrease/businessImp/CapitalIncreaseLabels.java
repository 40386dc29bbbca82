/*
 * Supplies the capital increase library with its texts. The four message strings are read from
 * resources on every call through the stored context. The five column labels are returned as
 * string resource ids instead of strings. The table header value is read from the current theme.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import android.content.Context;

import app.support.ThemeAttributeHelper;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcapitalincreaselibrary.view.LabelResources;

public final class CapitalIncreaseLabels extends LabelResources {

    /**
     * Kept so that the string getters can reach resources; it holds the same context that the
     * constructor passes to the base class.
     */
    private final Context context;

    @Override
    public String getNotFoundCapitalIncreaseText() {
        return context.getResources().getString(R.string.strNotFoundCapitalIncrease);
    }

    @Override
    public String getNotFoundServerText() {
        return context.getResources().getString(R.string.strNotFoundServer);
    }

    @Override
    public String getOkText() {
        return context.getResources().getString(R.string.ok);
    }

    @Override
    public String getWarningTitle() {
        return context.getResources().getString(R.string.strWarning);
    }

    public CapitalIncreaseLabels(Context contex) {
        super(contex);
        this.context = contex;
    }

    @Override
    public int getBonusIssueLabelId() {
        return R.string.strBonusIssue;
    }

    @Override
    public int getDateLabelId() {
        return R.string.str_date;
    }

    @Override
    public int getDividendLabelId() {
        return R.string.strDividend;
    }

    @Override
    public int getDivisionRateLabelId() {
        return R.string.strDivisionRate;
    }

    @Override
    public int getRightsIssueLabelId() {
        return R.string.strRightsIssue;
    }

    /**
     * Returns the colour that the theme gives to the table_header_font attribute, resolved against
     * the base class's context.
     */
    @Override
    public int getTableHeaderFont() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.table_header_font);
    }
}
