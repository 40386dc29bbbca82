/*
 * Fetches dividend records for a symbol and a date range and reports the outcome to the attached
 * view. loadDividends shows a loader, passes the request to the interaction, and handles the
 * callback. On that callback it either stores and shows a non-empty list or shows an error alert
 * from createErrorAlert, with text taken from the model. The two public dependency fields are set
 * from outside by DividendPresenterInjector. dividendInteraction must be set before loadDividends
 * runs, or the call fails with a NullPointerException.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import app.dividend.interaction.DividendInteraction;
import app.dividend.interaction.DividendRequestData;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.belmenex.dumrul.rest.models.dividend.Dividend;
import com.belmenex.dumrul.rest.services.DividendService;
import h.d.d.d.h.business.BusinessPresenter;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public abstract class DividendPresenter<VC extends DividendView, RM extends LabelResources> extends BusinessPresenter<VC, RM> {
    public DividendService dividendService;

    public DividendInteraction dividendInteraction;

    /**
     * Holds the last non-empty result. It starts as an empty list so it is never null, and an
     * empty or failed load leaves the earlier list in place.
     */
    private List<? extends Dividend> dividends = CollectionsKt.emptyList();

    public final void loadDividends(String symbol, Date startDate, Date endDate) {
        getView().showLoader();

        DividendRequestData dividendRequestData = new DividendRequestData(symbol, startDate, endDate);
        dividendInteraction.setValue(dividendRequestData);
        dividendInteraction.execute(result -> {
            // Hidden before the result is checked, so the loader clears after success, empty data
            // and failure alike.
            getView().hideLoader();
            if (result.isSuccess()) {
                Collection collection = (Collection) result.getValue();

                // A successful result that is null or empty shows the model's no-data message
                // instead of replacing the list.
                if (collection == null || collection.isEmpty()) {
                    getView().showBusinessAlert(createErrorAlert(getModel().getNoDataMessage()));
                } else {
                    dividends = result.getValue();
                    getView().setDividendList(dividends);
                }
            } else {
                getView().showBusinessAlert(createErrorAlert(getModel().getErrorMessage()));
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    protected DialogData createErrorAlert(String message) {
        List<DialogItem> buttonList = new ArrayList<>();
        DialogItem defaultButtonBuilder = new DialogItem();
        defaultButtonBuilder.setText(getModel().getCancelButtonText());
        defaultButtonBuilder.setType(ButtonType.ButtonTypeCancel);
        buttonList.add(defaultButtonBuilder);
        DialogData dialogBuilder = new DialogData();
        dialogBuilder.setTitle(getModel().getErrorTitle());
        dialogBuilder.setMessage(message);
        dialogBuilder.setType(AlertType.AlertTypeError);
        dialogBuilder.setButtons(buttonList);
        dialogBuilder.setButtonListener(PositiveButtonHandler.INSTANCE);
        return dialogBuilder;
    }
}
