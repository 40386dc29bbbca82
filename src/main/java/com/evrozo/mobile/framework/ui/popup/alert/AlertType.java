/*
 * Four alert categories used by alert dialog data, such as DialogData.
 */
package com.evrozo.mobile.framework.ui.popup.alert;

public enum AlertType {
	AlertTypeSuccess,
	AlertTypeError,
	AlertTypeInfo,
	AlertTypeNotice
}
