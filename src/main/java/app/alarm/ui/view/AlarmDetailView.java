/*
 * Shows a single Alarm and can close itself through dismiss.
 */
package app.alarm.ui.view;

import com.belmenex.dumrul.rest.models.alarm.Alarm;

public interface AlarmDetailView {
    void showAlarm(Alarm alarm);

    void dismiss();
}
