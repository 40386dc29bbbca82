/*
 * Detail view contract: receives rows to show and per-key side colouring.
 */
package app.order.pages;

import app.nav.View2;
import app.trading.codes.Side;

import java.util.List;

public interface OrderPageView extends View2 {

    public void showOrders(List<String[]> list);

    public void putValue(String key, Side side);
}
