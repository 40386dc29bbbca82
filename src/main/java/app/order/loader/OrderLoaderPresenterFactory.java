/*
 * Dagger factory for the loader presenter. Every get call returns a new OrderLoaderPresenterImpl,
 * while getInstance hands out one shared factory.
 */
package app.order.loader;

import dagger.internal.Factory;

public final class OrderLoaderPresenterFactory implements Factory<OrderLoaderPresenterImpl> {

    /**
     * Created on the first getInstance call, through class initialization of this holder.
     */
    private static final class SingletonHolder {
        private static final OrderLoaderPresenterFactory INSTANCE = new OrderLoaderPresenterFactory();
    }

    public OrderLoaderPresenterFactory() {
    }

    public static OrderLoaderPresenterFactory getInstance() {
        return OrderLoaderPresenterFactory.SingletonHolder.INSTANCE;
    }

    public static OrderLoaderPresenterImpl newInstance() {
        return new OrderLoaderPresenterImpl();
    }

    @Override
    public OrderLoaderPresenterImpl get() {
        return newInstance();
    }
}
