/*
 * Finds action menu entries in the selected company's menu tree and picks their display titles in
 * the current language. Each of the four public find methods calls findMenu with a fixed action
 * and, for the order-list lookups, a market segment id, leaving the other filters null so that
 * they match anything. findMenu searches depth first and returns the first entry that passes every
 * filter, or null. getMenus reads a separate menu array from the app configuration instead of the
 * company menu.
 */
package app.menu.sort;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.BaseMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.trading.codes.MarketSegment;

public class MenuFinder {
    private ConfigManager menuProvider;
    private CompanyLoginManager settings;

    private SelectedLanguageProperty languageProperty;

    /**
     * Package-private, so code outside this package gets instances through MenuFinderFactory.
     */
    MenuFinder(SelectedLanguageProperty languageProperty, CompanyLoginManager settings, ConfigManager menuProvider) {
        this.menuProvider = menuProvider;
        this.settings = settings;
        this.languageProperty = languageProperty;
    }


    /**
     * Searches depth first in array order. SUB_MENU entries are never returned themselves, only
     * searched. A null filter ignores that attribute, while a non-null filter requires an equal,
     * non-null value on the entry. For example, findIseSharesMenu returns the first ORDER_LIST
     * entry whose exchangeId equals the ISE_Shares value, whatever its type, detailType or
     * subType.
     */
    private ActionMenu findMenu(
            ActionMenu[] menus,
            ActionMenu.Action action,
            String exchangeId,
            String type,
            String detailType,
            String subType
    ) {

        for (ActionMenu menu : menus) {

            if (menu.getAction() == ActionMenu.Action.SUB_MENU) {
                ActionMenu subMenu =
                        findMenu(menu.getSubMenu(), action, exchangeId, type, detailType, subType);
                if (subMenu != null) {
                    return subMenu;
                }
                // A submenu without a match does not end the search; the remaining siblings are
                // still checked.
                continue;
            }

            if (menu.getAction() != action) {
                continue;
            }

            if (exchangeId != null && (menu.getExchangeId() == null || !menu.getExchangeId().equals(exchangeId))) {
                continue;
            }

            if (type != null && (menu.getType() == null || !menu.getType().equals(type))) {
                continue;
            }

            if (detailType != null && (menu.getDetailType() == null || !menu.getDetailType().equals(detailType))) {
                continue;
            }

            if (subType != null && (menu.getSubType() == null || !menu.getSubType().equals(subType))) {
                continue;
            }

            return menu;
        }


        return null;
    }

    /**
     * Uses the Turkish title when the language property is TR and the English title otherwise.
     */
    public String getMenuTitle(ActionMenu menu) {
        boolean isTurkish = languageProperty
                .getValue()
                .equals(SelectedLanguageProperty.Language.TR);

        BaseMenu.Title title = menu.getTitle();

        return isTurkish ? title.getTurkish() : title.getEnglish();
    }

    public ActionMenu findIseSharesMenu() {
        return findMenu(
                settings.getSelectedCompany().getMenu(),
                ActionMenu.Action.ORDER_LIST,
                MarketSegment.ISE_Shares.getValue(),
                null,
                null,
                null
        );
    }

    /**
     * Filters on the action alone, so the first STOCK_ORDER entry anywhere in the tree wins.
     */
    public ActionMenu findStockOrderMenu() {
        return findMenu(
                settings.getSelectedCompany().getMenu(),
                ActionMenu.Action.STOCK_ORDER,
                null,
                null,
                null,
                null
        );
    }


    public ActionMenu findIseFuturesMenu() {
        return findMenu(
                settings.getSelectedCompany().getMenu(),
                ActionMenu.Action.ORDER_LIST,
                MarketSegment.ISE_Futures.getValue(),
                null,
                null,
                null
        );
    }

    public ActionMenu findViopOrderMenu() {
        return findMenu(
                settings.getSelectedCompany().getMenu(),
                ActionMenu.Action.VIOP_ORDER,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Falls back to an empty array when the config manager has no app config loaded.
     */
    public ActionMenu[] getMenus() {
        return menuProvider.getAppConfig() != null ? menuProvider.getAppConfig().getK014() : new ActionMenu[0];
    }
}
