/*
 * isTradeable combines the symbol's exchange id and tradeable status with the company
 * CompanyLoginManager resolves as selected, while isTradeableByCode first fetches the symbol from
 * MarketDataRequester's cache.
 */
package app.auth.session;

import com.belmenex.dumrul.rest.models.MAKSymbol;

/**
 * Decides whether a symbol can be traded under the selected company's configuration.
 */
public class SymbolTradeChecker {
    private MarketDataRequester marketData;
    private CompanyLoginManager companyManager;

    public SymbolTradeChecker(MarketDataRequester marketData, CompanyLoginManager companyManager) {
        this.marketData = marketData;
        this.companyManager = companyManager;
    }

    /**
     * Returns true when the symbol is enabled for trading on the selected company's exchange.
     */
    public boolean isTradeable(MAKSymbol symbol) {
        // A null symbol or exchange id fails at once. With no selected company any other symbol
        // passes; with a company whose stock exchange id is 4, the symbol must be VIOP with VIOP
        // available or a share-market symbol with stock transactions enabled.
        if (symbol != null
                && symbol.getExchangeId() != null
                && (companyManager.getSelectedCompany() == null
                || symbol.isViop() && companyManager.getSelectedCompany().isViopAvailable()
                || symbol.isBistShareMarket() && companyManager.getSelectedCompany().getStockTransaction()
                || companyManager.getSelectedCompany().getStockExchangeId() != 4)) {
            // True only for a tradeable status of exactly 1; null counts as false.
            boolean companyId = symbol.getTradeableStatus() != null && symbol.getTradeableStatus() == 1;
            if (companyManager.getSelectedCompany() != null) {
                // Example: company id 4 with status 1 gives true; company id 7 against a symbol on
                // exchange 7 gives true whatever the status, and against exchange 3 gives false.
                if (companyManager.getSelectedCompany().getStockExchangeId() == 4) {
                    return companyId;
                } else {
                    return companyManager.getSelectedCompany().getStockExchangeId() == symbol.getExchangeId();
                }
            } else {
                return companyId;
            }
        } else {
            return false;
        }
    }

    public boolean isTradeableByCode(String symbol) {
        return isTradeable(marketData.getSymbol(symbol));
    }
}
