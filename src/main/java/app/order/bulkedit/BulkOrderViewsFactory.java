/*
 * Dagger factory whose get creates a new BulkOrderViews on every call.
 */
package app.order.bulkedit;

import dagger.internal.Factory;

public final class BulkOrderViewsFactory implements Factory<BulkOrderViews> {
    public static BulkOrderViews newViews() {
        return new BulkOrderViews();
    }

    @Override
    public BulkOrderViews get() {
        return newViews();
    }
}
