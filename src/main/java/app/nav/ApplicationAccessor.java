/*
 * Static setter that writes BaseApplication's package-private retainedStore field from outside the
 * class.
 */
package app.nav;

import app.di.network.RetainedStore;

public final class ApplicationAccessor {

    public static void setRetainedStore(BaseApplication application, RetainedStore<Object> retainedStore) {
        application.retainedStore = retainedStore;
    }

}
