/*
 * Presenter for the park order list that keeps no view state. The view mode is read from user
 * settings each time it is asked for, and menu titles come from MenuFinder. Collective-send
 * payloads pair each order item with its symbol from the market data repository. The attach and
 * detach hooks do nothing.
 */
package com.evrozo.mobileiq.view.parkorder;

import app.nav.View2;
import app.auth.session.MarketDataRequester;
import app.auth.session.UserSettings;
import app.menu.sort.MenuFinder;
import app.nav.BasePresenter;
import app.order.model.OrderPayload;
import app.settings.enums.OrderViewType;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.ArrayList;
import java.util.List;

public class ParkOrderListPresenterImpl extends BasePresenter<View2> implements ParkOrderListPresenter {
    private final UserSettings orderTypeProvider;
    private final MenuFinder menuHelper;
    /**
     * Set only by ParkOrderListPresenterMembersInjector, not by the constructor, so
     * injectRepository must run before convertToCardItems.
     */
    MarketDataRequester symbolRepository;

    public ParkOrderListPresenterImpl(MenuFinder menuHelper, UserSettings orderTypeProvider) {
        this.orderTypeProvider = orderTypeProvider;
        this.menuHelper = menuHelper;
    }

    @Override
    public OrderViewType getOrderType() {
        // The portfolio view type setting is decoded on every call, so a settings change shows up
        // on the next call.
        return OrderViewType.fromCode(orderTypeProvider.getPortfolioViewType());
    }

    @Override
    public List<OrderPayload> convertToCardItems(List<MTXBridgeOrderItem> currentData) {
        List<OrderPayload> orderPayloads = new ArrayList<>();
        for (MTXBridgeOrderItem orderItem : currentData) {
            OrderPayload orderPayload = new OrderPayload();
            // The symbol is looked up in symbolRepository by the item's symbol code.
            orderPayload.setSymbol(symbolRepository.getSymbol(orderItem.getSymbol()));
            orderPayload.setOrderItem(orderItem);

            orderPayloads.add(orderPayload);
        }

        return orderPayloads;
    }

    @Override
    public String getMenuTitle(ActionMenu actionMenu) {
        return menuHelper.getMenuTitle(actionMenu);
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }
}
