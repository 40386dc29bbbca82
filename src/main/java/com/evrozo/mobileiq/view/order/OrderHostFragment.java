/*
 * Chooses the first screen, and its arguments, for a stack host opened with a notification target,
 * an exchange id, a symbol and an order side. getInitialFragmentClass reads the target, maps the
 * exchange to a MarketSegment and, for the portfolio, gathers the selected company's PORTFOLIO
 * menus into menus. getInitialArgs then builds the arguments from the same inputs. It depends on
 * menuType and menus, which the first method sets, so the class must be resolved before the
 * arguments. In both methods a missing or empty exchange id falls back to ISE_Shares.
 */
package com.evrozo.mobileiq.view.order;

import android.os.Bundle;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobileiq.view.notification.target.NotificationTarget;
import com.evrozo.mobileiq.view.orderlist.OrderListFragment;
import com.evrozo.mobileiq.view.portfoliosummary.PositionListScreen;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import app.auth.session.CompanyLoginManager;
import app.menu.sort.MenuFinder;
import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.List;

public class OrderHostFragment extends FragmentStackNavigator implements SecurityMarker {

    /**
     * Filled by collectMenus. getInitialArgs takes the first menu whose exchange id matches.
     */
    private List<ActionMenu> menus = new ArrayList<>();
    /**
     * Set only in getInitialFragmentClass. Until then it is null, and getInitialArgs returns null.
     */
    private NotificationTarget menuType;
    CompanyLoginManager menuProvider;
    MenuFinder symbolProvider;


    /**
     * Every value except the symbol is stored as Serializable. The exchange is still read back
     * with getString, which works because it is a String.
     */
    public static Bundle buildArguments(String symbol, String exchangeDescrip,
                                        OrderSide orderSide, NotificationTarget menuType) {
        Bundle args = new Bundle();
        args.putString("SYMBOL_VARANT", symbol);
        args.putSerializable("SYMBOL_EXCHANGE_ID", exchangeDescrip);
        args.putSerializable("SYMBOL_ORDER_SIDE", orderSide);
        args.putSerializable("SYMBOL_VARANT_MENU", menuType);

        return args;
    }

    /**
     * Walks the menu tree depth first and adds leaves whose action matches. The return ends only
     * the current array, so each array adds at most its first matching leaf, while submenus ahead
     * of that leaf are still searched. Example: for [A with submenu [B, C], D], where B, C and D
     * are PORTFOLIO leaves, B and D are added and C is skipped.
     */
    private void collectMenus(ActionMenu[] portfolioMenus, ActionMenu.Action action) {
        for (ActionMenu menu : portfolioMenus) {

            if (menu.getSubMenu() != null) {
                collectMenus(menu.getSubMenu(), action);
            } else {
                if (menu.getAction().equals(action)) {
                    this.menus.add(menu);
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
    }

    @Override
    public Bundle getInitialArgs() {
        MarketSegment defaultExchange = MarketSegment.ISE_Shares;
        String exchange = getArguments().getString("SYMBOL_EXCHANGE_ID");
        // If fromValue yields null, the check below makes the method return null.
        MarketSegment exchangeId = (exchange != null && !exchange.isEmpty()) ? MarketSegment.fromValue(exchange) : defaultExchange;
        String symbol = getArguments().getString("SYMBOL_VARANT");
        OrderSide side = (OrderSide) getArguments().getSerializable("SYMBOL_ORDER_SIDE");
        if (getArguments() != null && exchangeId != null) {
            if (NotificationTarget.ORDERPAGE.equals(menuType)) {
                if (defaultExchange.equals(exchangeId)) {
                    // A null side defaults to Buy, BUY maps to Buy, and any other value maps to
                    // Sell. Shares open order entry and futures the args screen; other segments
                    // fall through to null.
                    return OrderEntryFragment.argsWithInstrumentAndSide(symbol, side != null ? side.equals(OrderSide.BUY) ? Side.Buy : Side.Sell : Side.Buy);
                } else if (MarketSegment.ISE_Futures.equals(exchangeId)) {
                    return OrderArgsFragment.createArguments(symbol, side != null ? side.equals(OrderSide.BUY) ? Side.Buy : Side.Sell : Side.Buy);
                }
            } else if (NotificationTarget.ORDERLIST.equals(menuType)) {
                // Shares get the SHARE type and the shares menu. Every other segment is treated as
                // VIOP with the futures menu.
                return OrderListFragment.createArguments(defaultExchange.equals(exchangeId) ? RequestSymbolType.SHARE : RequestSymbolType.VIOP, defaultExchange.equals(exchangeId) ? symbolProvider.findIseSharesMenu() : symbolProvider.findIseFuturesMenu());
            } else if (NotificationTarget.PORTFOLIO.equals(menuType)) {
                ActionMenu menu = null;
                // menu stays null when no collected menu has this exchange id.
                for (int i = 0; i < menus.size(); i++) {
                    if (menus.get(i).getExchangeId().equals(exchangeId.getValue())) {
                        menu = menus.get(i);
                        break;
                    }
                }
                // Segments other than shares and futures are listed as WARRANTS.
                if (MarketSegment.ISE_Shares.equals(exchangeId)) {
                    return PositionListScreen.createArguments(RequestSymbolType.SHARE, menu);
                } else if (MarketSegment.ISE_Futures.equals(exchangeId)) {
                    return PositionListScreen.createArguments(RequestSymbolType.VIOP, menu);
                } else {
                    return PositionListScreen.createArguments(RequestSymbolType.WARRANTS, menu);
                }
            }
        }
        return null;
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        MarketSegment defaultExchange = MarketSegment.ISE_Shares;
        menuType = (NotificationTarget) getArguments().getSerializable("SYMBOL_VARANT_MENU");
        String exchange = getArguments().getString("SYMBOL_EXCHANGE_ID");
        MarketSegment exchangeId = (exchange != null && !exchange.isEmpty()) ? MarketSegment.fromValue(exchange) : defaultExchange;
        if (NotificationTarget.ORDERPAGE.equals(menuType)) {
            if (defaultExchange.equals(exchangeId)) {
                return OrderEntryFragment.class;
            } else {
                return OrderArgsFragment.class;
            }

        } else if (NotificationTarget.PORTFOLIO.equals(menuType)) {
            // Runs here so that menus is filled before getInitialArgs reads it.
            collectMenus(menuProvider.getSelectedCompany().getMenu(), ActionMenu.Action.PORTFOLIO);
            return PositionListScreen.class;
        } else if (NotificationTarget.ORDERLIST.equals(menuType)) {
            return OrderListFragment.class;
        }
        // An unknown or missing target gives no class.
        return null;
    }


}
