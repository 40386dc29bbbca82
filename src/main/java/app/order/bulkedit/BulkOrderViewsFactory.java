package app.order.bulkedit;

import i.c.e_2;

/**
 * get() returns a new, unbound BulkOrderViews on each call.
 */
public final class BulkOrderViewsFactory implements e_2<BulkOrderViews> {
    public static BulkOrderViews newViews() {
        return new BulkOrderViews();
    }

    @Override
    public BulkOrderViews get() {
        return newViews();
    }
}
