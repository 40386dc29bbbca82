/*
 * Contract that a CustomView registers itself with during its initialization.
 */
package com.evrozo.mobile.framework.ui;

public interface ViewContract {
	<CV extends CustomView> void attachView(CV view);
}
