/*
 * Toggle entry type with setters for a label and a checked flag.
 */
package com.evrozo.mobile.framework.ui.popup.toggle;

public class ToggleItem {

	public void setLabel(String label) {

	}

	public void setChecked(boolean checked) {

	}
}
