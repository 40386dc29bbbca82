/*
 * Static setters in BaseActivity's package that write its package-private retainedStore and
 * networkReceiver fields. The receiver must be set before BaseActivity.onCreate dereferences it.
 */
package app.nav;

import app.di.network.RetainedStore;
import net.ixrino.ConnectivityReceiver;

public final class ActivityAccessor {

    public static void setRetainedStore(BaseActivity activity, RetainedStore<Object> retainedStore) {
        activity.retainedStore = retainedStore;
    }

    public static void setNetworkReceiver(BaseActivity activity, ConnectivityReceiver networkReceiver) {
        activity.networkReceiver = networkReceiver;
    }

}
