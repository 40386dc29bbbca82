/*
 * Calls the presenter makes back into the form: visible-quantity widgets, the quantity field,
 * validation errors, submit click and quantity options.
 */
package app.order.quantity;

import app.order.base.OrderEntryView;

public interface OrderQuantityView extends OrderEntryView
{
    void showToggleButton();

    void hideToggleButton();

    void showValidationError(OrderError error, String... params);

    void setQuantityText(String text);

    void clickSubmitButton();

    void hideVisibleQuantityRow();

    void showVisibleQuantityRow();

    void setVisibleQuantityEnabled(boolean enabled);

    void showQuantityOptions(Integer[] options);
}
