/*
 * Navigation contract that adds a retry callback to the business fragment listener.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import h.d.d.d.h.business.BusinessFragmentListener;

public interface ReturnComparisonNavigator extends BusinessFragmentListener {
    void onRetry();
}
