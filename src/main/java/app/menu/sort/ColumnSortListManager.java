/*
 * Sorts lists of order, position or parked-order rows by a column that the selected company marks
 * as sortable, and builds the sort choices shown for a screen. buildSortOptions turns a screen's
 * configured columns into label and direction pairs. sortList rebuilds those pairs, picks the one
 * whose label equals the requested name, derives a getter name from the column's field and sorts
 * the list in place. compareByScreen unwraps each row to its underlying item, and
 * compareColumnValues calls that getter reflectively and compares the results as text, number or
 * date, multiplied by the direction. Any comparison that cannot be made counts as equal.
 */
package app.menu.sort;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.auth.session.CompanyLoginManager;
import app.bridge.BridgeSession;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.order.model.OrderPayload;
import app.order.model.OrderSession;
import app.order.ui.OrderRow;
import app.position.detail.PositionParams;
import app.position.detail.PositionState;
import app.trading.codes.Language;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ColumnSortListManager {

    /**
     * Source of the selected company, whose per-screen column configuration decides which options
     * exist and how values are compared.
     */
    private final CompanyLoginManager settings;
    private final NumberFormatter numberFormatter;
    private final LocaleFormatter dateFormatter;
    private final Logger logger;

    public ColumnSortListManager(CompanyLoginManager settings, NumberFormatter numberFormatter, LocaleFormatter dateFormatter, Logger logger) {
        this.logger = logger;
        this.settings = settings;
        this.dateFormatter = dateFormatter;
        this.numberFormatter = numberFormatter;
    }

    /**
     * The name must equal a label that buildSortOptions produces for the same screen name in the
     * current language. With a null or empty screen name, or no matching label, the list comes
     * back untouched. Otherwise the same list instance is sorted in place and returned.
     */
    public <T> List<T> sortList(SortScreen screen, String selectScreenName, String name, List<T> list) {

        SortOption sortOption = null;
        if(selectScreenName != null && !selectScreenName.isEmpty()) {

            List<ColumnSortListManager.SortOption> columnSortFilters = buildSortOptions(selectScreenName);
            for (final ColumnSortListManager.SortOption sortFilterItem : columnSortFilters) {

                if (sortFilterItem.getLabel().equals(name)) {
                    sortOption = sortFilterItem;
                    break;
                }
            }
        }

        if (sortOption != null) {

            // Get Field String
            String fieldCapital = sortOption.getColumn().getField().substring(0, 1).toUpperCase(Locale.ENGLISH)
                    + sortOption.getColumn().getField().substring(1);

            String methodName = "get" + fieldCapital;

            // The lambda needs an effectively final copy because sortOption is reassigned while
            // the options are searched.
            final SortOption finalSortOption = sortOption;
            Collections.sort(list, (o1, o2) -> compareByScreen(screen, methodName, finalSortOption, o1, o2));
        }

        return list;
    }


    /**
     * Each sortable column yields two options, the direction 1 one first and the direction -1 one
     * second. Null or non-sortable columns are skipped, and an empty list is returned when the
     * screen name is null or empty or the company has no columns for it. For example, an English
     * STRING column titled "Symbol" gives "Symbol A-Z" with 1 and "Symbol Z-A" with -1.
     */
    public List<SortOption> buildSortOptions(String selectScreenName) {

        final List<SortOption> list = new ArrayList<>();
        if(selectScreenName != null && !selectScreenName.isEmpty()) {

            final Company.Column[] columns = settings.getSelectedCompany().getColumns().get(selectScreenName);
            if (columns != null) {

                String title = "";
                for (Company.Column column : columns) {

                    if (column == null || !column.isSortable()) {
                        continue;
                    }

                    Company.Column.Title titleObject = column.getTitle();
                    // Reset for each column so a column without a title object gets an empty title
                    // instead of the previous column's title; its labels then start with a space.
                    title = "";
                    Company.Column.ColumnType columnType = Company.Column.ColumnType.fromCode(column.getType());

                    if (titleObject != null) {
                        if (isTurkish()) {
                            title = titleObject.getTr();
                        } else {
                            title = titleObject.getEn();
                        }
                    }

                    // Column types other than these four add no options, so such columns cannot be
                    // chosen even when marked sortable.
                    switch (columnType) {
                        case STRING:
                            list.add(new SortOption(column, String.format("%s %s", title, "A-Z"), 1));
                            list.add(new SortOption(column, String.format("%s %s", title, "Z-A"), -1));
                            break;
                        case INTEGER:
                        case DOUBLE:
                            // Numeric columns use direction 1 for low to high, which
                            // compareColumnValues applies to the parsed double values.
                            list.add(new SortOption(column, String.format("%s %s", title, isTurkish() ? "Önce Düşük" : "First Low"), 1));
                            list.add(new SortOption(column, String.format("%s %s", title, isTurkish() ? "Önce Yüksek" : "First High"), -1));
                            break;
                        case DATE:
                            // Direction 1 orders by ascending parsed date, and -1 reverses it.
                            list.add(new SortOption(column, String.format("%s %s", title, isTurkish() ? "Önce Uzak" : "First Late"), 1));
                            list.add(new SortOption(column, String.format("%s %s", title, isTurkish() ? "Önce Yakın" : "First Soon"), -1));
                            break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Reads the session language on every call, so labels follow a language change the next time
     * options are built; any language other than TR gives the English labels.
     */
    private boolean isTurkish(){
        return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue());
    }

    /**
     * Order screens accept OrderSession or OrderPayload rows, portfolio screens PositionParams or
     * PositionState, and park-order screens OrderRow or a bare MTXBridgeOrderItem. Only o1 is
     * type-checked and o2 is cast the same way, so every element of one list must be of the same
     * type. The classic and card variants of a screen are unwrapped identically.
     */
    private int compareByScreen(SortScreen screen, String methodName, SortOption sortOption, Object o1, Object o2) {
        Object orderItem1, orderItem2;
        switch (screen) {
            case ORDER_CLASSIC:
            case ORDER_CARD:
                if (o1 instanceof OrderSession) {
                    orderItem1 = ((OrderSession) o1).getPayload().getOrderItem();
                    orderItem2 = ((OrderSession) o2).getPayload().getOrderItem();
                } else {
                    orderItem1 = ((OrderPayload) o1).getOrderItem();
                    orderItem2 = ((OrderPayload) o2).getOrderItem();
                }
                return compareColumnValues(orderItem1, orderItem2, methodName, sortOption);

            case PORTFOLIO_CLASSIC:
            case PORTFOLIO_CARD:
                if (o1 instanceof PositionParams) {
                    orderItem1 = ((PositionParams) o1).getItem();
                    orderItem2 = ((PositionParams) o2).getItem();
                } else {
                    orderItem1 = ((PositionState) o1).getItem();
                    orderItem2 = ((PositionState) o2).getItem();
                }
                return compareColumnValues(orderItem1, orderItem2, methodName, sortOption);

            case PARK_ORDER_CLASSIC:
            case PARK_ORDER_CARD:
                if (o1 instanceof OrderRow) {
                    orderItem1 = ((OrderRow) o1).getItem();
                    orderItem2 = ((OrderRow) o2).getItem();
                } else {
                    orderItem1 = (MTXBridgeOrderItem) o1;
                    orderItem2 = (MTXBridgeOrderItem) o2;
                }
                return compareColumnValues(orderItem1, orderItem2, methodName, sortOption);

        }
        return 0;
    }

    /**
     * Null items or null getter results compare as equal. Collections.sort is stable, so such rows
     * keep their relative order. The getter is looked up on each object's own class, so both items
     * need a public no-argument method with that name.
     */
    private int compareColumnValues(Object o1, Object o2, String methodName, SortOption sortOption) {
        int fraction = 2;
        // Starts at 2 decimal places and is reset below for numeric columns.
        if (o1 == null || o2 == null) {
            return 0;
        }

        try {
            final Company.Column.ColumnType columnType = Company.Column.ColumnType.fromCode(sortOption.getColumn().getType());
            Method method = o1.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object value1 = method.invoke(o1);

            method = o2.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object value2 = method.invoke(o2);

            if (value1 == null || value2 == null) {
                return 0;
            }

            switch (columnType) {
                case STRING:
                    // Case-sensitive natural String order: "ABC" against "ABD" gives a negative
                    // result, and a direction of -1 makes it positive, so "ABD" comes first.
                    return value1.toString().compareTo(value2.toString()) * sortOption.getDirection();
                case INTEGER:
                case DOUBLE:
                    // The column's own fraction replaces the default of 2 when it is set. Both
                    // values are turned into text and parsed by numberFormatter with that fraction
                    // and 0.0, and the results are compared with Double.compare.
                    fraction = 2;
                    if (sortOption.getColumn().getFraction() != null) {
                        fraction = sortOption.getColumn().getFraction();
                    }
                    return Double.compare(numberFormatter.parseDouble(String.valueOf(value1), fraction, 0.0), numberFormatter.parseDouble(String.valueOf(value2), fraction, 0.0)) * sortOption.getDirection();
                case DATE:
                    // Both values are parsed from text with the pattern "yyyyMMdd HH:mm:ss.S"
                    // before the resulting dates are compared.
                    return dateFormatter.parseDate(String.valueOf(value1), "yyyyMMdd HH:mm:ss.S").compareTo(dateFormatter.parseDate(String.valueOf(value2), "yyyyMMdd HH:mm:ss.S")) * sortOption.getDirection();
            }

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Failing to find or call the getter is logged, and the pair then counts as equal
            // instead of interrupting the sort.
            logger.logWithThrowable(LogLevel.ERROR, "ColumnSortListManager", e.getMessage(), e);
        }

        return 0;
    }

    /**
     * Tells compareByScreen how to unwrap list elements; each kind of list has a classic and a
     * card entry.
     */
    public enum SortScreen {
        ORDER_CLASSIC,
        ORDER_CARD,
        PORTFOLIO_CLASSIC,
        PORTFOLIO_CARD,
        PARK_ORDER_CLASSIC,
        PARK_ORDER_CARD
    }

    /**
     * Immutable triple of a column, its display label and a direction of 1 or -1; sortList uses
     * the label as the lookup key.
     */
    public static class SortOption {
        private final Company.Column column;
        private final int direction;
        private final String label;

        public SortOption(Company.Column column, String label, int direction) {
            this.column = column;
            this.label = label;
            this.direction = direction;
        }

        public Company.Column getColumn() {
            return column;
        }

        public int getDirection() {
            return direction;
        }

        public String getLabel() {
            return label;
        }
    }
}
