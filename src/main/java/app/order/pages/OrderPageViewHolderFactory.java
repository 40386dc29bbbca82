/*
 * Dagger factory returning a new OrderPageViewHolder on every get call; it needs no providers.
 */
package app.order.pages;

import dagger.internal.Factory;

public final class OrderPageViewHolderFactory implements Factory<OrderPageViewHolder> {

    public OrderPageViewHolderFactory() {
    }

    public static OrderPageViewHolder newInstance() {
        return new OrderPageViewHolder();
    }

    @Override
    public OrderPageViewHolder get() {
        return newInstance();
    }
}
