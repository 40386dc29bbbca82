/*
 * Menu entry type whose subMenu array holds further ActionMenu items, so a whole menu tree
 * deserializes from nested JSON into this one class. Beyond the shared BaseMenu fields it adds an
 * action constant and a portfolioAction string.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.menu;

import com.google.gson.annotations.SerializedName;

public class ActionMenu extends BaseMenu<ActionMenu> {

    @SerializedName("action")
    private Action action;

    @SerializedName("portfolioAction")
    private String portfolioAction;

    /**
     * Only delegates to BaseMenu, so behaviour is unchanged.
     */
    @Override
    public String getSubType() {
        return super.getSubType();
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getPortfolioAction() {
        return portfolioAction;
    }

    public void setPortfolioAction(String portfolioAction) {
        this.portfolioAction = portfolioAction;
    }

    /**
     * Prints action followed by the BaseMenu text; portfolioAction is left out.
     */
    @Override
    public String toString() {
        return "ActionMenu{" +
                "action=" + action +
                "} " + super.toString();
    }

    /**
     * Gson matches the JSON string to a constant by exact name, and an unknown name gives null for
     * action, so switches over it need a null case.
     */
    public enum Action {
        PORTFOLIO_SUMMARY,
        PORTFOLIO,
        STOCK_ORDER,
        VIOP_ORDER,
        ORDER_LIST,
        PARK_ORDER_LIST,
        EMPTY_PORTFOLIO,
        REPORT,
        WARRANT_ORDER,
        OPEN_URL,
        OPEN_WEBVIEW,
        ACCOUNT_LIST,
        SUB_MENU,
        LOGOUT,
        CHANGE_PASSWORD,
        CHANGE_CORPORATION,
        TMI,
        OPEN_APP,
        SPECIAL_ORDER,
        PRE_ORDER_LIST,
        MONEY_TRANSFER,
        COLLATERAL_DEPOSIT,
        COLLATERAL_WITHDRAWAL,
        WARRANT,
        WARRANT_CALCULATOR,
        WARRANT_RANKER,
        CMS,
    }
}
