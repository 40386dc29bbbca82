/*
 * Static setter that writes BaseFragment's package-private retainedStore field from outside the
 * class.
 */
package app.nav;

import app.di.network.RetainedStore;

public final class FragmentAccessor {

    public static void setRetainedStore(BaseFragment fragment, RetainedStore<Object> retainedStore) {
        fragment.retainedStore = retainedStore;
    }

}
