/*
 * Three button roles for alert dialog buttons: confirm, cancel, neutral.
 */
package com.evrozo.mobile.framework.ui.popup.alert;

public enum ButtonType {
	ButtonTypeConfirm,
	ButtonTypeCancel,
	ButtonTypeNeutral
}
