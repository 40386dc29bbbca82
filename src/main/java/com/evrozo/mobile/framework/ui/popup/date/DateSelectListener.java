/*
 * Callback that receives the date chosen in a date popup.
 */
package com.evrozo.mobile.framework.ui.popup.date;

import java.util.Date;

public interface DateSelectListener {
	public void onDateSelected(Date date);
}
