/*
 * Presenter for adding a price alarm; Factory creates it and bindView attaches its view.
 */
package app.alarm.presenter;

import com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView;

public interface AddPriceAlarmPresenter {
    void bindView(AddPriceAlarmView view);

    interface Factory {
        AddPriceAlarmPresenter create();
    }
}
