package app.order.loader;

import app.nav.View2;
import app.nav.Presenter;

/**
 * Presenter for the loader page. Its view type is Object.
 */
public interface OrderLoaderPresenter extends Presenter<View2> {
}
