/*
 * Requests wealth data through a use case and pushes the result to the view. getWealthData shows
 * the loader and passes a request to wealthInteraction. In the callback it hides the loader, then
 * either stores and shows the list or, for empty or failed results, shows an error dialog built by
 * createErrorAlert from model strings. wealthInteraction must be injected, e.g. through
 * ReturnComparisonInjector, before any request.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import app.task.TaskCallback;
import app.task.TaskResult;
import h.d.d.d.h.business.BusinessPresenter;
import app.wealth.usecase.GetWealthUseCase;
import app.wealth.usecase.WealthRequestData;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.belmenex.dumrul.rest.models.wealth.Wealth;
import com.belmenex.dumrul.rest.models.wealth.WealthEnum;
import com.belmenex.dumrul.rest.services.WealthService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class ReturnComparisonPresenter<VC extends ReturnComparisonView, RM extends ReturnComparisonModel> extends BusinessPresenter<VC, RM> {
    /**
     * Holds the last non-empty successful result; empty or failed results never overwrite it.
     */
    private List<? extends Wealth> cachedWealthList = Collections.emptyList();
    public GetWealthUseCase wealthInteraction;
    public WealthService wealthService;

    /**
     * Each mask bit sets one argument to null before delegating: 1 peerTicker, 2 amount, 4
     * startDate, 8 endDate, 16 wealthType. For example, mask 5 sets peerTicker and startDate to
     * null. A non-null handler throws instead.
     */
    public static void getWealthData$default(ReturnComparisonPresenter health, String peerTicker, String amount, Date startDate, Date endDate, WealthEnum wealthType, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWealthData");
        } else {
            if ((mask & 1) != 0) {
                peerTicker = null;
            }

            if ((mask & 2) != 0) {
                amount = null;
            }

            if ((mask & 4) != 0) {
                startDate = null;
            }

            if ((mask & 8) != 0) {
                endDate = null;
            }

            if ((mask & 16) != 0) {
                wealthType = null;
            }

            health.getWealthData(peerTicker, amount, startDate, endDate, wealthType);
        }
    }

    /**
     * The request is stored on the use case with setValue before execute is called, so the
     * callback handles the result for exactly these arguments.
     */
    public final void getWealthData(String peerTicker, String amount, Date startDate, Date endDate, WealthEnum wealthType) {
        this.getView().showLoader();
        WealthRequestData requestData = new WealthRequestData(peerTicker, amount, wealthType, startDate, endDate);
        this.wealthInteraction.setValue(requestData);

        this.wealthInteraction.execute(new TaskCallback() {
            @Override
            public final void onResult(TaskResult it) {
                // The loader is hidden first, so every outcome ends it.
                ReturnComparisonPresenter.this.getView().hideLoader();
                if (it.isSuccess()) {
                    Collection collection = (Collection) it.getValue();
                    // A null or empty success still passes that value to the view, then shows the
                    // model's no-data message.
                    if (collection == null || collection.isEmpty()) {
                        ReturnComparisonPresenter.this.getView().setWealthList((List) it.getValue());
                        ReturnComparisonPresenter.this.getView().showBusinessAlert(ReturnComparisonPresenter.this.createErrorAlert(ReturnComparisonPresenter.this.getModel().getErrorTitle(), ReturnComparisonPresenter.this.getModel().getNoDataMessage()));
                        return;
                    }
                    ReturnComparisonPresenter.this.cachedWealthList = (List) it.getValue();
                    ReturnComparisonPresenter.this.getView().setWealthList(ReturnComparisonPresenter.this.cachedWealthList);
                } else {
                    // On failure the view gets null and the dialog shows the error's message.
                    ReturnComparisonPresenter.this.getView().setWealthList(null);
                    ReturnComparisonPresenter.this.getView().showBusinessAlert(ReturnComparisonPresenter.this.createErrorAlert(ReturnComparisonPresenter.this.getModel().getErrorTitle(), it.getError().getMessage()));
                }

            }
        });
    }

    /**
     * Builds an error dialog with one button, labeled from the model and typed ButtonTypeCancel;
     * its clicks go to the shared PositiveButtonListener.
     */
    protected DialogData createErrorAlert(String title, String message) {
        List<DialogItem> buttons = new ArrayList<>();
        DialogItem positiveButton = new DialogItem();
        positiveButton.setText(this.getModel().getButtonText());
        positiveButton.setType(ButtonType.ButtonTypeCancel);
        buttons.add(positiveButton);
        DialogData dialog = new DialogData();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setType(AlertType.AlertTypeError);
        dialog.setButtons(buttons);
        dialog.setButtonListener(PositiveButtonListener.INSTANCE);
        return dialog;
    }
}
