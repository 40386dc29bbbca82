/*
 * Turns fields of a bridge order item into display text by calling, through reflection, the getter
 * named "get" plus the column's field, then formatting the value by the column's type code.
 * formatValue handles one column and returns "-" when the getter is missing or fails. formatRow
 * builds an ordered label-to-text map for a list of ColumnEntry items, logging each failure and
 * storing "-" for that label. DOUBLE columns use the column's own fraction digits when set,
 * otherwise digits from the MarketDataRequester. DATE values are parsed with a fixed input pattern
 * and re-rendered in the column's format.
 */
package app.order.list;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.order.model.ColumnEntry;
import app.order.model.OrderRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class OrderItemFormatter {

    /**
     * Supplies fraction digits for DOUBLE columns that carry no fraction of their own.
     */
    private MarketDataRequester precisionProvider;
    private Logger logger;
    private LocaleFormatter dateFormatter;
    private NumberFormatter numberFormatter;

    public OrderItemFormatter(MarketDataRequester precisionProvider, NumberFormatter numberFormatter, LocaleFormatter dateFormatter, Logger logger) {
        this.logger = logger;
        this.precisionProvider = precisionProvider;
        this.dateFormatter = dateFormatter;
        this.numberFormatter = numberFormatter;
    }

    /**
     * Example: a column with field "Price" calls item.getPrice(). A type code that matches no case
     * leaves the switch and also yields "-".
     */
    public String formatValue(MTXBridgeOrderItem item, Company.Column column) {

        String methodName = "get" + column.getField();

        try {
            // getMethod finds public getters only, including inherited ones; a missing one raises
            // NoSuchMethodException and ends in "-".
            Method method = item.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object value = method.invoke(item);
            Company.Column.ColumnType columnType = Company.Column.ColumnType.fromCode(column.getType());

            switch (columnType) {
                case STRING:
                case INTEGER:
                    // A null value becomes the text "null" here, because String.valueOf(Object) is
                    // used.
                    return String.valueOf(value);

                case DOUBLE:

                    Integer digit = column.getFraction();

                    // With no fraction on the column, a symbol known to precisionProvider gives
                    // its own digits, and an unknown symbol falls back to 2.
                    if (digit == null) {
                        MAKSymbol symbol = precisionProvider.getSymbol(item.getSymbol());
                        if (symbol != null) {
                            digit = precisionProvider.getFractionDigits(item.getSymbol());
                        } else {
                            digit = 2;
                        }
                    }

                    return numberFormatter.formatFixed((Double) value, digit);

                case DATE:

                    String dateVal = String.valueOf(value);
                    // Only the output pattern comes from the column; the input pattern is fixed.
                    Date date = dateFormatter.parseDate(dateVal, "yyyyMMdd HH:mm:ss.S");
                    return dateFormatter.formatDate(date, column.getFormat());


            }

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return "-";
        }

        return "-";
    }

    /**
     * Keys are entry labels in list order, so the LinkedHashMap keeps column order. A repeated
     * label overwrites the earlier value but keeps its first position, and a type matching no case
     * puts nothing for that label.
     */
    public LinkedHashMap<String, String> formatRow(MAKSymbol symbol, ArrayList<ColumnEntry> labels, MTXBridgeOrderItem item, OrderRequest request) {

        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();

        for (ColumnEntry entry : labels) {

            String methodName = "get" + entry.getColumn().getField();

            try {
                Method method = item.getClass().getMethod(methodName);
                method.setAccessible(true);
                Object value = method.invoke(item);
                Company.Column.ColumnType columnType = Company.Column.ColumnType.fromCode(entry.getColumn().getType());

                switch (columnType) {
                    case STRING:
                    case INTEGER:
                        paramMap.put(entry.getLabel(), String.valueOf(value));
                        break;
                    case DOUBLE:

                        Integer digit = entry.getColumn().getFraction();

                        // Fallback chain: a non-null symbol takes the digits for the item's symbol
                        // code. Otherwise the request's symbol types decide, with VIOP giving the
                        // VIOP digits and anything else the ISE digits.
                        if (digit == null) {
                            if (symbol != null) {
                                digit = precisionProvider.getFractionDigits(item.getSymbol());
                            } else {
                                digit = request.getSymbolTypes().contains(RequestSymbolType.VIOP) ? precisionProvider.getViopFractionDigits() : precisionProvider.getIseFractionDigits();
                            }

                        }

                        paramMap.put(entry.getLabel(), numberFormatter.formatFixed((Double) value, digit));

                        break;
                    case DATE:

                        String dateVal = String.valueOf(value);

                        Date date = dateFormatter.parseDate(dateVal, "yyyyMMdd HH:mm:ss.S");
                        String dateString = dateFormatter.formatDate(date, entry.getColumn().getFormat());
                        paramMap.put(entry.getLabel(), dateString);
                        break;

                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Each failing column is logged and shown as "-", and the loop goes on with the
                // remaining columns.
                logger.logWithThrowable(LogLevel.ERROR, "OrderListReflection", e.getMessage(), e);
                paramMap.put(entry.getLabel(), "-");
            }
        }

        return paramMap;
    }

}
