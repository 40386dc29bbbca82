/*
 * Presenter for the loader page that does nothing when a view attaches or detaches.
 */
package app.order.loader;

import app.nav.View2;
import app.nav.BasePresenter;

public class OrderLoaderPresenterImpl extends BasePresenter<View2> implements OrderLoaderPresenter {
    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }
}
