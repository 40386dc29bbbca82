/*
 * An order detail binder for the after-hours view. It forwards loader show and hide calls to an
 * optional LoaderView and writes the average price into the holder's total text.
 */
package com.evrozo.mobileiq.view.viopafterhours;

import app.logging.Logger;
import app.order.detail.mvp.OrderDetailBinder;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.components.LoaderView;

public class ViopAfterHoursPresenter extends OrderDetailBinder<ViopAfterHoursView> {

    private LoaderView loaderListener;

    public ViopAfterHoursPresenter(ViopAfterHoursView viewController, ViopAfterHoursOrderPresenter controller, Logger logger) {
        super(viewController, controller, logger);
    }
    public void setLoaderListener(LoaderView loaderListener) {
        this.loaderListener = loaderListener;
    }

    @Override
    public void hideLoader() {
        // Loader calls are ignored until setLoaderListener has been given a non-null listener.
        if (loaderListener != null) {
            loaderListener.hideLoader();
        }
    }

    @Override
    public void showLoader() {
        if (loaderListener != null) {
            loaderListener.showLoader();
        }
    }
    @Override
    public void setAveragePrice(String price) {
        // price must be non-null. An empty string shows "-", and any other value is placed into
        // the currency-formatted string resource.
        if (isPresent(getHolder().getTotalText())) {
            if (price.isEmpty()) {
                getHolder().getTotalText().setText("-");
            } else {
                getHolder().getTotalText().setText(getContext2().getString(R.string.str_currency_symbol_formatted, price));
            }
        }

    }
}
