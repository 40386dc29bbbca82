/*
 * Holds the converter state and drives the view from it: the base currency code, the ordered
 * target codes, a rate multiplier and the active side. onRestore fills the codes and the base code
 * from the K005 app config. A fresh attach shows the base code and calls loadCurrencies. On
 * success, loadCurrencies calls refreshCurrencyList, which converts through currencyManager and
 * pushes the rows to the view. The public mutators that end in a refresh re-render from the data
 * already fetched. The three dependencies arrive by injection or through CurrencyPresenterInjector
 * and must be set before onRestore or any load.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import androidx.annotation.Nullable;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K005;

import app.di.presenter.CurrencyManager;
import app.model.currency.CurrencyData;
import app.model.currency.CurrencyInfo;
import app.model.order.OrderSide2;
import net.renladex.ErrorAwareCallback;
import app.exception.BaseApiException;
import h.d.d.d.h.business.BusinessPresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.auth.session.ConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public abstract class CurrencyConverterPresenter <VC extends CurrencyConverterMvpView, RM extends CurrencyConverterResources> extends BusinessPresenter<VC, RM> {

    @Inject public CurrencyManager currencyManager;
    @Inject public Logger logger;
    @Inject public ConfigManager appManager;

    /**
     * Passed unchanged to currencyManager.convert. It stays 1.0 until setExchangeRate or
     * setExchangeRateAndRefresh changes it.
     */
    private double exchangeRate = 1.0d;
    /**
     * Kept as the base code when the config or its K005 section is absent.
     */
    private String selectedCurrencyCode ="TRY";
    /**
     * The same list instance is cleared and refilled, never replaced.
     */
    private List<String> currencyCodes = new ArrayList<>();
    private OrderSide2 selectionType = OrderSide2.BUY;

    public final Logger getLogger() {
        return logger;
    }

    public CurrencyConverterPresenter() {
        super();
    }

    @Override
    protected void onRestore(boolean giveEventOnly) {
        super.onRestore(giveEventOnly);
        final AppConfig appConfig = appManager.getAppConfig();
        // If either the config or its K005 section is missing, all the defaults above stay in
        // place.
        if(appConfig != null) {
            final K005 config = appConfig.getK005();

            if(config != null) {
                currencyCodes.clear();
                currencyCodes.addAll(config.getCurrencyList());
                selectedCurrencyCode = config.getSelectedCurrency();
            }
        }
    }

    @Override
    protected void onAttachHook(boolean fillUp, boolean restoreState) {
        // Only an attach that neither fills up nor restores state starts a fetch. Otherwise
        // nothing is shown or loaded from here.
        if(!fillUp && !restoreState) {
            showSelectedCurrency();
        }
    }

    protected DialogData createErrorAlert(AlertType alertType, String message) {
        DialogData data = new DialogData();
        data.setMessage(message);
        data.setType(alertType);
        data.setTitle(getModel().getErrorAlertTitle());
        return data;
    }

    /**
     * Linear scan that returns the first entry whose code equals the argument, or null if none
     * does.
     */
    private CurrencyData findCurrencyByCode(String code) {
        for(CurrencyData data : currencyManager.getCurrencyData()) {
            if(Objects.equals(data.getCode(), code)) {
                return data;
            }
        }
        return null;
    }

    /**
     *
     * @return
     * [0] - Current Currency Data List (to go for selection)
     * [1] - Selected Currency Data List (which configured)
     */
    public final List<List<CurrencyData>> getCurrencyLists() {
        // The list at index 1 keeps the order of currencyCodes and silently drops codes that have
        // no data. For example, codes [USD, XYZ] with data only for USD give [USD].
        List<List<CurrencyData>> all = new ArrayList<>();

        List<CurrencyData> currencyData = new ArrayList<>();
        currencyData.addAll(currencyManager.getCurrencyData());
        List<CurrencyData> selectionCurrencyData = new ArrayList<>();
        for(String currencyCode : currencyCodes) {
            CurrencyData findResult = findCurrencyByCode(currencyCode);
            if(findResult != null) {
                selectionCurrencyData.add(findResult);
            }
        }
        all.add(currencyData);
        all.add(selectionCurrencyData);
        return all;
    }

    private void loadCurrencies() {
        getView().showLoader();
        // The loader shown above is hidden on every path: refreshCurrencyList hides it on success,
        // and both failure branches hide it themselves.
        currencyManager.fetchCurrencyData(new ErrorAwareCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean response) {
                // A null response counts as failure, the same as false.
                if(Boolean.TRUE.equals(response)) {
                   refreshCurrencyList();
                } else {
                    getView().hideLoader();
                    getView().showBusinessAlert(createErrorAlert(AlertType.AlertTypeError, "response false"));
                    getLogger().logMessage(LogLevel.ERROR, "MCCBusinessPresenter", "response false");
                }
            }

            @Override
            public void onError(@Nullable BaseApiException error) {
                getView().hideLoader();
                // A null error yields an alert and a log entry with a null message.
                getView().showBusinessAlert(createErrorAlert(AlertType.AlertTypeError, error != null ? error.getMessage() : null));
                getLogger().logMessage(LogLevel.ERROR, "MCCBusinessPresenter", error != null ? error.getMessage() : null);
            }
        });
    }

    /**
     * Works on a fresh copy, so removing entries never touches the manager's list. Data [TRY, USD,
     * EUR] with base TRY gives [USD, EUR].
     */
    public final List<CurrencyData> getAvailableCurrencies() {
        List<CurrencyData> data = new ArrayList<>();
        data.addAll(currencyManager.getCurrencyData());
        for (Iterator<CurrencyData> iterator = data.iterator(); iterator.hasNext();) {
            CurrencyData currencyData = iterator.next();
            if(Objects.equals(currencyData.getCode(), selectedCurrencyCode)) {
                iterator.remove();
            }
        }
        return data;
    }

    public final void showSelectedCurrency() {
        getView().setCurrencyCode(selectedCurrencyCode);
        loadCurrencies();
    }


    /**
     * Converts the configured codes against the base code and drops the base code's own row. For
     * example, codes [TRY, USD] with base TRY leave only the USD row. Because it hides the loader,
     * it also finishes the loading started by loadCurrencies.
     */
    public final void refreshCurrencyList() {
        List<CurrencyInfo> currencyInfoList = new ArrayList<>();
        currencyInfoList.addAll(currencyManager.convert(currencyCodes, selectedCurrencyCode, exchangeRate));
        for (Iterator<CurrencyInfo> iterator = currencyInfoList.iterator(); iterator.hasNext();) {
            CurrencyInfo currencyData = iterator.next();

            if(Objects.equals(selectedCurrencyCode, currencyData.getCurrencyCode())) {
                iterator.remove();
            }
        }
        getView().hideLoader();
        getView().setCurrencyData(currencyInfoList, selectionType);
    }

    public final void setExchangeRateAndRefresh(double exchangeRate) {
        this.exchangeRate = exchangeRate;
        refreshCurrencyList();
    }

    /**
     * Re-renders from the data already held; no new fetch is made.
     */
    public final void selectCurrency(CurrencyData currencyData) {
        this.selectedCurrencyCode = currencyData.getCode();
        getView().setCurrencyCode(this.selectedCurrencyCode);
        refreshCurrencyList();
    }

    public final void updateSelectionType(OrderSide2 side) {
        this.selectionType = side;
        getView().uiCheck(selectionType);
        refreshCurrencyList();
    }

    public final double getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Unlike setExchangeRateAndRefresh, this only stores the value, so the view stays stale until
     * something calls refreshCurrencyList.
     */
    public final void setExchangeRate(double value) {
        this.exchangeRate = value;
    }

    public final String getSelectedCurrencyCode() {
        return selectedCurrencyCode;
    }

    public final OrderSide2 getSelectionType() {
        return selectionType;
    }

    /**
     * Stores the code without updating the view or refreshing, unlike selectCurrency.
     */
    public final void setSelectedCurrencyCode(String selectionCurrencyCode) {
        this.selectedCurrencyCode = selectionCurrencyCode;
    }

    /**
     * Replaces the target codes in the order given, then re-renders.
     */
    public final void setCurrencyCodes(List<CurrencyData> selectionCurrencyList) {
        this.currencyCodes.clear();
        for (CurrencyData data : selectionCurrencyList) {
            this.currencyCodes.add(data.getCode());
        }
        refreshCurrencyList();
    }

    /**
     * Stores the side only; unlike updateSelectionType, it neither calls uiCheck nor refreshes.
     */
    public final void setSelectionType(OrderSide2 selectionType) {
        this.selectionType = selectionType;
    }
}
