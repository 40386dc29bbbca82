/*
 * Dagger factory returning a new OrderLoaderViewHolder on every get call, with no dependencies to
 * supply.
 */
package app.order.loader;

import dagger.internal.Factory;

public final class OrderLoaderViewHolderFactory implements Factory<OrderLoaderViewHolder> {

    public OrderLoaderViewHolderFactory() {
    }

    public static OrderLoaderViewHolder newInstance() {
        return new OrderLoaderViewHolder();
    }

    @Override
    public OrderLoaderViewHolder get() {
        return newInstance();
    }
}
