/*
 * Callback fired when a symbol's first update arrives marked as not real-time.
 */
package com.evrozo.mobile.datatable.ui;

public interface DelayedDataListener {
    public void onDelayedData();
}
