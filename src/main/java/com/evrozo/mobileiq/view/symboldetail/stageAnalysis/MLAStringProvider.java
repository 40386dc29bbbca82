/*
 * Supplies the level analysis text shown to users by looking up this app's string resources
 * through the Context given at construction.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import android.content.Context;

import com.evrozo.mobileiq.R;

import core.shared.common.levelanalysis.contract.ContractModel;

public class MLAStringProvider extends ContractModel {

    public MLAStringProvider(Context context) {
        super(context);
    }

    /**
     * Each getter reads the resource on every call, so the text follows the Context's current
     * configuration, such as its locale; nothing is cached.
     */
    @Override
    public String getBuyLotText() {
        return getContext().getString(R.string.strAkdViewBuyLot);
    }

    @Override
    public String getDailyLotText() {
        return getContext().getString(R.string.strDailyLot);
    }

    @Override
    public String getNotFoundDataText() {
        return getContext().getString(R.string.str_not_found_data);
    }

    @Override
    public String getDifferencePercentText() {
        return getContext().getString(R.string.differencePercent);
    }

    @Override
    public String getNotFoundSymbolText() {
        return getContext().getString(R.string.str_not_found_symbol);
    }

    @Override
    public String getPercentText() {
        return getContext().getString(R.string.percent);
    }

    @Override
    public String getSellLotText() {
        return getContext().getString(R.string.strAkdViewSellLot);
    }

    @Override
    public String getErrorAlertTitle() {
        return getContext().getString(R.string.dialog_title_error);
    }

}
