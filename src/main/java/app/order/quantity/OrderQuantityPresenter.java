/*
 * Calls the quantity controller makes on its presenter: stepping, typing and resetting the visible
 * quantity, the full/half options dialog, the loader flag, the submit check and the limit title.
 */
package app.order.quantity;

import app.order.base.OrderEntryPresenter2;
import app.trading.codes.Side;

public interface OrderQuantityPresenter<VC extends OrderQuantityView> extends OrderEntryPresenter2<VC>
{
    void incrementQuantity();

    Side getOrderSide();

    void setIseSharesOnly(boolean iseSharesOnly);

    void resetQuantity();

    void enableVisibleQuantity();

    void decrementQuantity();

    void openQuantityDialog();

    void setQuantityText2(String text);

    void applyQuantityPercent(Integer percent);

    void refreshSubmitButton();

    String getTransactionLimitText();
}
