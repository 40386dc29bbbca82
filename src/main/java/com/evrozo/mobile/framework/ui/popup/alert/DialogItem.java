/*
 * One alert button: its label text and its ButtonType role.
 */
package com.evrozo.mobile.framework.ui.popup.alert;

public class DialogItem {


	/**
	 * Leaves text and type null until the setters are called.
	 */
	public DialogItem() {
		super();
	}

	public String getText() {
		return text;
	}

	public ButtonType getType() {
		return type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(ButtonType type) {
		this.type = type;
	}

	private ButtonType type;
	private String text;

	public DialogItem(String text, ButtonType type) {
		super();
		this.text = text;
		this.type = type;
	}
}
