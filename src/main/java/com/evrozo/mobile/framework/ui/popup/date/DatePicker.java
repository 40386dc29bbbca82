/*
 * Holds a Calendar and a date-selection listener for a date popup. The calendar is stored by
 * reference.
 */
package com.evrozo.mobile.framework.ui.popup.date;

import java.util.Calendar;

public class DatePicker {


	public DateSelectListener getListener() {
		return listener;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public void setListener(DateSelectListener listener) {
		this.listener = listener;
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	private DateSelectListener listener;
	private Calendar calendar;

	/**
	 * Body is empty; a call leaves the stored calendar unchanged.
	 */
	public void onCalendarSet(Calendar calendar) {

	}
}
