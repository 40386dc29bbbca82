/*
 * Contract for a view that can show and hide a loading indicator.
 */
package com.evrozo.mobileiq.components;

public interface LoaderView {
    void showLoader();
    void hideLoader();
}
