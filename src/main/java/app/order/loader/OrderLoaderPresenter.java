package app.order.loader;

import app.nav.View2;
import app.nav.Presenter;

/**
 * Presenter for the loader page. Its view type is View2.
 */
public interface OrderLoaderPresenter extends Presenter<View2> {
}
