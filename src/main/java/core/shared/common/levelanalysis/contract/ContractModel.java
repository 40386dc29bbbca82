/*
 * Declares, as abstract getters, the texts the level analysis screen shows: buy, sell and daily
 * lot labels, percent labels, not-found messages and an error alert title. A subclass supplies
 * each one, and its context is passed to BusinessResources.
 */
package core.shared.common.levelanalysis.contract;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

/**
 * Texts of the level analysis screen; the app's subclass picks the resources.
 */
public abstract class ContractModel extends BusinessResources {

    public ContractModel(Context context) {
        super(context);
    }

    public abstract String getBuyLotText();

    public abstract String getDailyLotText();

    public abstract String getNotFoundDataText();

    public abstract String getDifferencePercentText();

    public abstract String getNotFoundSymbolText();

    public abstract String getPercentText();

    public abstract String getSellLotText();

    public abstract String getErrorAlertTitle();
}
