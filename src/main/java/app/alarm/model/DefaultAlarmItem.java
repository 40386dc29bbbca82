/*
 * A toggle item whose createDefault builds an unchecked entry labelled from the AlarmStrings
 * default-item string resource; the Context is used only to read that string.
 */
package app.alarm.model;

import android.content.Context;

import com.evrozo.mobile.framework.ui.popup.toggle.ToggleItem;

import app.alarm.AlarmStrings;

public class DefaultAlarmItem extends ToggleItem {
    public static DefaultAlarmItem createDefault(Context context) {
        DefaultAlarmItem item = new DefaultAlarmItem();
        item.setChecked(false);
        item.setLabel(context.getString(AlarmStrings.defaultItemLabel));
        return item;
    }
}
