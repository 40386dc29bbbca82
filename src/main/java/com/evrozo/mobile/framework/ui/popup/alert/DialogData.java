/*
 * Mutable holder of an alert's settings: title, message, alert type, cancelable flag, buttons and
 * one click listener. The listener receives the ButtonType of the pressed button, which ties it to
 * the DialogItem entries in buttons.
 */
package com.evrozo.mobile.framework.ui.popup.alert;

import java.util.List;

public class DialogData {

	public List<DialogItem> getButtons() {
		return buttons;
	}

	public ButtonClickListener getButtonListener() {
		return listener;
	}

	public AlertType getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	/**
	 * Stored by reference from setButtons, so later changes to the caller's list show up here.
	 */
	private List<DialogItem> buttons;
	private ButtonClickListener listener;
	private AlertType type;
	private String message;
	/**
	 * Defaults to false until setCancelable is called.
	 */
	private boolean cancelable;
	private String title;

	public void setButtons(List<DialogItem> buttons) {
		this.buttons = buttons;
	}

	public void setButtonListener(ButtonClickListener listener) {
		this.listener = listener;
	}

	public void setType(AlertType type) {
		this.type = type;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
