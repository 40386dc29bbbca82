/*
 * Maps R.layout ids onto static int constants; some field names differ from their layout names, as
 * addNewsAlarmLayout refers to add_news_alarm_layout, so trace a layout by its R.layout name.
 */
package app.alarm.res;

import com.evrozo.mobileiq.R;

/** Layout resource ids used by this module. */
public final class AlarmLayouts {

    private AlarmLayouts() {
    }

    public static final int addNewsAlarmLayout = R.layout.add_news_alarm_layout;
    public static final int add_price_alarm_view = R.layout.add_price_alarm_view;
    public static final int newsAlarmLayout = R.layout.news_alarm_layout;
    public static final int newsAlarmListLayout = R.layout.news_alarm_list_layout;
    public static final int priceAlarmLayout = R.layout.price_alarm_layout;
    public static final int price_alarm_list_view = R.layout.price_alarm_list_view;
}
