/*
 * Holds nine whole-number order presets in three groups of three (order quantities, order amounts
 * and VIOP quantities). It loads them from UserSettings, shows them through the view and saves
 * edits back. confirmSettings reads the service lists into the fields and pushes formatted text to
 * the view. showSettingsText parses the nine entered strings, saves them with setOrderValues, and
 * reloads and repaints on either callback outcome. The fields are shared by these paths, and the
 * option checkbox state lives in the OrderQuantitytBarProperty.
 */
package com.evrozo.mobileiq.view.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;

import app.auth.session.UserSettings;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.task.ResultException;

import java.util.List;

public class OrderQuantityBarPresenterImpl extends BasePresenter<SettingsDialogView> implements SettingsDialogPresenter {
    private UserSettings service;
    private OrderQuantitytBarProperty quantityBarProperty;
    private NumberFormatter numberFormatter;
    /**
     * These start at 0, so the view shows 0 when a service list holds fewer than three entries,
     * and the first parse has 0 as its fallback.
     */
    private Long orderQuantity1 = 0L;
    private Long orderQuantity2 = 0L;
    private Long orderQuantity3 = 0L;
    private Long orderAmount1 = 0L;
    private Long orderAmount2 = 0L;
    private Long orderAmount3 = 0L;
    private Long viopOrderQuantity1 = 0L;
    private Long viopOrderQuantity2 = 0L;
    private Long viopOrderQuantity3 = 0L;

    public OrderQuantityBarPresenterImpl(UserSettings service, OrderQuantitytBarProperty orderQuantityBarProperty, NumberFormatter numberFormatter) {
        this.service = service;
        this.numberFormatter = numberFormatter;
        this.quantityBarProperty = orderQuantityBarProperty;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    @Override
    public void setOptionEnabled(Boolean value) {
        // Writes straight to the property; nothing goes through the service here.
        quantityBarProperty.setValue(value);
    }

    /**
     * Needs an attached view, since every update and the final call use getView(). The three loads
     * come first so the updates show fresh values.
     */
    @Override
    public void confirmSettings() {
        loadAmounts();
        loadOrderQuantities();
        loadViopOrderQuantities();

        updateOrderQuantityFields();
        updateAmountFields();
        updateViopOrderQuantityFields();

        getView().setOptionEnabled(quantityBarProperty.getValue());
    }

    /**
     * Parameters map in order to quantity 1-3, amount 1-3 and VIOP quantity 1-3, matching the
     * order in which the fragment passes its fields. Multiplying by 1.0 turns the current Long
     * into the double fallback, and Math.round brings the result back to a long, e.g. a parsed
     * 12.5 is stored as 13.
     */
    @Override
    public void showSettingsText(String agreement, String message, String alert, String description, String info, String subtitle, String notification, String warning, String title) {
        // Unparseable input keeps the previous value.
        orderQuantity1 = Math.round(numberFormatter.parseDouble(agreement, 0, orderQuantity1 * 1.0));
        orderQuantity2 = Math.round(numberFormatter.parseDouble(message, 0, orderQuantity2 * 1.0));
        orderQuantity3 = Math.round(numberFormatter.parseDouble(alert, 0, orderQuantity3 * 1.0));

        orderAmount1 = Math.round(numberFormatter.parseDouble(description, 0, orderAmount1 * 1.0));
        orderAmount2 = Math.round(numberFormatter.parseDouble(info, 0, orderAmount2 * 1.0));
        orderAmount3 = Math.round(numberFormatter.parseDouble(subtitle, 0, orderAmount3 * 1.0));

        viopOrderQuantity1 = Math.round(numberFormatter.parseDouble(notification, 0, viopOrderQuantity1 * 1.0));
        viopOrderQuantity2 = Math.round(numberFormatter.parseDouble(warning, 0, viopOrderQuantity2 * 1.0));
        viopOrderQuantity3 = Math.round(numberFormatter.parseDouble(title, 0, viopOrderQuantity3 * 1.0));

        // The loader stays up until one of the callbacks hides it.
        getView().showLoader();
        // Values go out as plain decimal strings from String.valueOf rather than through the
        // formatter, e.g. 1500 becomes "1500".
        service.setOrderValues(String.valueOf(orderQuantity1), String.valueOf(orderQuantity2), String.valueOf(orderQuantity3), null,
                String.valueOf(orderAmount1), String.valueOf(orderAmount2), String.valueOf(orderAmount3),
                String.valueOf(viopOrderQuantity1), String.valueOf(viopOrderQuantity2), String.valueOf(viopOrderQuantity3),
                new UserSettings.SettingCallback() {
                    @Override
                    public void onSuccess() {
                        // The callback may arrive after the fragment detached the view; in that
                        // case nothing is updated.
                        if (getView() != null) {
                            getView().hideLoader();
                            loadViopOrderQuantities();
                            loadAmounts();
                            loadOrderQuantities();

                            updateViopOrderQuantityFields();
                            updateAmountFields();
                            updateOrderQuantityFields();
                        }
                    }

                    @Override
                    public void onFailure(ResultException exception) {
                        // Failure is handled like success. The fields are refilled from the
                        // service lists, so they show what the service holds rather than the typed
                        // text. A list with fewer than three entries leaves the just-parsed values
                        // in place.
                        if (getView() != null) {
                            getView().hideLoader();
                            loadViopOrderQuantities();
                            loadAmounts();
                            loadOrderQuantities();

                            updateViopOrderQuantityFields();
                            updateAmountFields();
                            updateOrderQuantityFields();
                        }
                    }
                });
    }

    /**
     * Formats each value with zero as the second argument and hands it to the matching show*
     * method, e.g. orderAmount1 goes through showInfo.
     */
    private void updateAmountFields() {
        getView().showInfo(numberFormatter.formatFixed(orderAmount1, 0));
        getView().showDescription(numberFormatter.formatFixed(orderAmount2, 0));
        getView().showSubtitle(numberFormatter.formatFixed(orderAmount3, 0));
    }

    private void updateOrderQuantityFields() {
        getView().showAgreement(numberFormatter.formatFixed(orderQuantity1, 0));
        getView().showMessage(numberFormatter.formatFixed(orderQuantity2, 0));
        getView().showAlert(numberFormatter.formatFixed(orderQuantity3, 0));
    }

    private void updateViopOrderQuantityFields() {
        getView().showNotification(numberFormatter.formatFixed(viopOrderQuantity1, 0));
        getView().showWarning(numberFormatter.formatFixed(viopOrderQuantity2, 0));
        getView().showTitle(numberFormatter.formatFixed(viopOrderQuantity3, 0));
    }

    /**
     * Replaces all three amounts only when the list has at least three entries, and extra entries
     * are ignored. An entry that fails to parse becomes 0 here rather than keeping the old value.
     */
    private void loadAmounts() {
        List<String> prices = service.getOrderTotalPrices();
        if (prices.size() >= 3) {
            orderAmount1 = Math.round(numberFormatter.parseDouble(prices.get(0), 0, 0.0));
            orderAmount2 = Math.round(numberFormatter.parseDouble(prices.get(1), 0, 0.0));
            orderAmount3 = Math.round(numberFormatter.parseDouble(prices.get(2), 0, 0.0));
        }
    }

    private void loadOrderQuantities() {
        List<String> quantities = service.getOrderQuantities();
        if (quantities.size() >= 3) {
            orderQuantity1 = Math.round(numberFormatter.parseDouble(quantities.get(0), 0, 0.0));
            orderQuantity2 = Math.round(numberFormatter.parseDouble(quantities.get(1), 0, 0.0));
            orderQuantity3 = Math.round(numberFormatter.parseDouble(quantities.get(2), 0, 0.0));
        }
    }

    private void loadViopOrderQuantities() {
        List<String> qtyList = service.getVOrderQuantities();
        if (qtyList.size() >= 3) {
            viopOrderQuantity1 = Math.round(numberFormatter.parseDouble(qtyList.get(0), 0, 0.0));
            viopOrderQuantity2 = Math.round(numberFormatter.parseDouble(qtyList.get(1), 0, 0.0));
            viopOrderQuantity3 = Math.round(numberFormatter.parseDouble(qtyList.get(2), 0, 0.0));
        }
    }
}
