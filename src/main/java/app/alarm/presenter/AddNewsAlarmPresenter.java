/*
 * Presenter for adding a news alarm; Factory creates it and bindView attaches its view.
 */
package app.alarm.presenter;

import com.solrera.mtx_alarm.ui.newsAlarm.view.AddNewsAlarmView;

public interface AddNewsAlarmPresenter {
    void bindView(AddNewsAlarmView view);

    interface Factory {
        AddNewsAlarmPresenter create();
    }
}
