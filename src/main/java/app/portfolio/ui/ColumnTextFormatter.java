/*
 * Turns column definitions into display text for positions. Titles are picked by the selected
 * language. Cell values are read from the item by reflection, calling the getter named "get" plus
 * the column's field, and are then formatted by the column type. Fraction digits come from the
 * column or from the market data lookup. All methods are static and keep no state.
 */
package app.portfolio.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ColumnTextFormatter {
    /**
     * A column without a title yields an empty string.
     */
    public static String formatTitle(Company.Column column, SelectedLanguageProperty property) {
        if (column.getTitle() != null) {
            return formatLocalizedTitle(column.getTitle(), property);
        }

        return "";
    }

    /**
     * Returns an empty string for a null column or item, a missing getter, a failed date parse or
     * a type outside the four handled cases. As a side effect it updates the item's symbol
     * description before the getter lookup, using the symbol's description, or the raw symbol code
     * when the lookup finds none.
     */
    public static String formatCellValue(Company.Column column, MTXBridgePositionItem item, MarketDataRequester symbolRepository, NumberFormatter formatter) {
        if (column != null && item != null) {
            final MAKSymbol symbol = symbolRepository.getSymbol(item.getSymbol());
            item.setSymbolDesc(symbol != null ? symbol.getDescription() : item.getSymbol());
            // The column's field names a getter on the item, looked up by reflection
            final String methodName = "get" + column.getField();

            try {
                final Method method = item.getClass().getMethod(methodName);
                method.setAccessible(true);
                final Object value = method.invoke(item);
                // Fraction digits come from the column first, then from the symbol when it is
                // known, then from getViopFractionDigits or getIseFractionDigits, chosen by
                // item.isViopSymbol().
                Integer fraction = column.getFraction();
                if (fraction == null && symbol != null) {
                    fraction = symbolRepository.getFractionDigits(item.getSymbol());
                }

                if (fraction == null) {
                    fraction = item.isViopSymbol() ? symbolRepository.getViopFractionDigits() : symbolRepository.getIseFractionDigits();
                }
                Company.Column.ColumnType type = Company.Column.ColumnType.fromCode(column.getType());

                switch (type) {
                    case STRING: {
                        return String.valueOf(value);
                    }
                    case INTEGER: {
                        // The cast unboxes, so the getter must return an Integer here and a Double
                        // in the DOUBLE case; a null value gives an empty string.
                        return value != null ? formatter.formatFixed((int) value, fraction) : "";
                    }
                    case DOUBLE: {
                        return value != null ? formatter.formatFixed((double) value, fraction) : "";
                    }
                    case DATE: {
                        // Input values must match this pattern and the output uses the column's
                        // own format pattern; a parse failure is printed and yields an empty
                        // string.
                        final DateFormat inFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss.S", Locale.ENGLISH);
                        Date dateObj = null;

                        try {
                            dateObj = inFormat.parse(String.valueOf(value));
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }

                        return dateObj != null ? new SimpleDateFormat(column.getFormat(), Locale.ENGLISH).format(dateObj) : "";
                    }
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // No usable getter on the item: the value stays empty
            }
        }
        return "";
    }

    public static String formatLocalizedTitle(Company.Column.Title input, SelectedLanguageProperty property) {
        if (input != null) {
            // Any language other than TR, including a null value, falls back to the English title.
            if (property.getValue() == SelectedLanguageProperty.Language.TR) {
                return input.getTr();
            }

            return input.getEn();
        }

        return "";
    }
}
