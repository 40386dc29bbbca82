/*
 * Callback contract for receiving a loaded MoneyIncomesAll result and for reporting a selection by
 * column type, row position and side.
 */
package app.moneyflow.contract;

import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;

import app.moneyflow.model.ColumnType;
import app.trading.codes.Side;

public interface MoneyIncomesCallback {
    void onIncomesLoaded(MoneyIncomesAll moneyIncomesAll);
    void onItemSelected(ColumnType columnType, int position, Side side);
}
