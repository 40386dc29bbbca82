/*
 * Column identifiers passed to MoneyIncomesCallback.onItemSelected together with a row position
 * and side.
 */
package app.moneyflow.model;

public enum ColumnType {
    SYMBOL,
    COMPANY,
    MONEY_INCOMES,
    NET_BID_VOLUME,
    PERCENT_BID,
    NET_ASK_VOLUME,
    PERCENT_ASK,
    NET_LOT_BID,
    NET_LOT_ASK,
}
