/*
 * Sets the package-private factory of a CustomView; call it before attach.
 */
package com.evrozo.mobile.framework.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CustomViewUtils {
	public static <VM extends ViewModel, GI extends ViewContract> void setFactory(CustomView<VM, GI> customView, ViewModelProvider.Factory factory){
			customView.factory = factory;
		}
}
