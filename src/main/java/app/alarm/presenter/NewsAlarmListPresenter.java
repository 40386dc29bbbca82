/*
 * Presenter for the news alarm list; Factory creates it and bindView attaches its view.
 */
package app.alarm.presenter;

import com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListView;

public interface NewsAlarmListPresenter {
    void bindView(NewsAlarmListView view);

    interface Factory {
        NewsAlarmListPresenter create();
    }
}
