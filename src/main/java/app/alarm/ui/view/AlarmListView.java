/*
 * Covers loading, errors, an empty state, showing all alarms or one alarm, and paired success and
 * failure callbacks for updating and deleting an alarm.
 */
package app.alarm.ui.view;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.toggle.ToggleItem;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import java.util.ArrayList;

public interface AlarmListView extends ViewContract {

    void showLoading();

    void hideLoading();

    void showAlert(DialogData dialogData);

    void showAlarms(ArrayList<Alarm> alarms);

    void showAlarm(Alarm alarm);

    void showError(Throwable error);

    void showEmptyState();

    void showItem(ToggleItem item);

    /**
     * Unlike the other members, this returns a value: the view builds the DialogData for a given
     * alarm instead of showing it.
     */
    DialogData buildRequest(Alarm alarm);

    void onAlarmUpdated(Alarm alarm);

    void onAlarmUpdateFailed(Alarm alarm, Throwable error);

    void onAlarmDeleted(Alarm alarm);

    void onAlarmDeleteFailed(Alarm alarm, Throwable error);

    /** Called by the news alarm list after every alarm of it was deleted. */
    default void onAlarmsCleared() {
    }
}
