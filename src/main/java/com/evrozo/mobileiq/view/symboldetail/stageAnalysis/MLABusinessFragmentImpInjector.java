/*
 * Sets a fragment's number formatter; call it before the fragment first builds its adapter.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import app.format.NumberFormatter;

public final class MLABusinessFragmentImpInjector {

    public static void setDataSource(MLABusinessFragmentImp instance, NumberFormatter value) {
        instance.numberFormatter = value;
    }

}
