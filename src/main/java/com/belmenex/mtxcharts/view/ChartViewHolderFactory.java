/*
 * Dagger-style factory returning a new ChartViewHolder on each call, which gives outside code
 * access to its package-private constructor.
 */
package com.belmenex.mtxcharts.view;

import dagger.internal.Factory;

public final class ChartViewHolderFactory implements Factory<ChartViewHolder> {
    public static ChartViewHolder newInstance() {
        return new ChartViewHolder();
    }

    @Override
    public ChartViewHolder get() {
        return newInstance();
    }
}
