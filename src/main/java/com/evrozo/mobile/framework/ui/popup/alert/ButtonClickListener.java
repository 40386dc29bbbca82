/*
 * Callback that reports which button type in an alert was pressed.
 */
package com.evrozo.mobile.framework.ui.popup.alert;

public interface ButtonClickListener {
	public void onButtonClick(ButtonType type);
}
