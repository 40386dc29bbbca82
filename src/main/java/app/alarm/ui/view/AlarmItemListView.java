/*
 * A list view that also fills a row's title TextView from an Alarm.
 */
package app.alarm.ui.view;

import android.widget.TextView;

import com.belmenex.dumrul.rest.models.alarm.Alarm;

public interface AlarmItemListView extends AlarmListView {
    void bindAlarmRow(TextView titleTextView, Alarm alarm);
}
