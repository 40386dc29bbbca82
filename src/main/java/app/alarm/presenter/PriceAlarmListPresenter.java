/*
 * Presenter for the price alarm list; Factory creates it and bindView attaches its view.
 */
package app.alarm.presenter;

import com.solrera.mtx_alarm.ui.priceAlarm.view.PriceAlarmListView;

public interface PriceAlarmListPresenter {
    void bindView(PriceAlarmListView view);

    interface Factory {
        PriceAlarmListPresenter create();
    }
}
