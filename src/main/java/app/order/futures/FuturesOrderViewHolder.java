/*
 * View holder for the futures form, using only the shared order form views.
 */
package app.order.futures;

import app.order.view.OrderFormViews;

public class FuturesOrderViewHolder extends OrderFormViews {

}
