/*
 * Names the symbol detail tabs. Each constant carries a tab id that starts empty and can be
 * changed, and every reader of that constant sees the change.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

public enum DetailTab {
    GENERAL,
    DEPTH,
    CHART,
    DETAIL,
    RELATED_NEWS,
    BROKERAGE_HOUSE_DISTRIBUTION,
    LEVEL_ANALYSIS,
    SWAP_ANALYSIS,
    COMPANY_CARD,
    CAPITAL_INCREASE,
    FORMATION_ANALYSIS,
    TWITTER,
    BOOKLET;

    private String tabID = "";

    public String getTabID() {
        return tabID;
    }

    public void setTabID(String tabID) {
        this.tabID = tabID;
    }
}
