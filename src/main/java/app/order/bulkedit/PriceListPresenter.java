/*
 * Presenter contract for the bulk edit screen. Initialize receives the mode, items and selected
 * item before the adapter is built. The presenter then supplies columns, picker options and the
 * two highlighted values, and receives the price, submit, cancel and save actions.
 */
package app.order.bulkedit;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.nav.Presenter;
import app.order.model.OrderPayload;

import java.util.List;

public interface PriceListPresenter extends Presenter<PriceListView> {

    void initialize(OrderEditMode mode, List<OrderPayload> items, OrderPayload selectedItem);

    Company.Column[] getColumns();

    List<String> getOptions();

    String getDefaultValue();

    String getAlternateValue();

    void updatePrice(String priceText);

    void addPrice(String priceText);

    boolean hasSelectedItem();

    void setPriceText(String initPrice);

    void submitOrder(List<OrderPayload> items, String priceText, String quantityText);

    void cancelItems(List<OrderPayload> items);

    void saveItems(List<OrderPayload> items);
}
