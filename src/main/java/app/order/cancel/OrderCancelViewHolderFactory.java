/*
 * Dagger-style factory that returns a new, unbound OrderCancelViewHolder on every get(); views are
 * bound later in onViewSet.
 */
package app.order.cancel;

import dagger.internal.Factory;

public final class OrderCancelViewHolderFactory implements Factory<OrderCancelViewHolder> {
    @Override
    public OrderCancelViewHolder get() {
        return createViewHolder();
    }

    public static OrderCancelViewHolder createViewHolder() {
        return new OrderCancelViewHolder();
    }
}
