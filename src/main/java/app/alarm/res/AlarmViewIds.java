/*
 * Exposes id resources from R.id as static int constants, one per same-named R.id entry, on a
 * final class with only a private constructor. An id only finds a view in a hierarchy whose layout
 * declares that same id.
 */
package app.alarm.res;

import com.evrozo.mobileiq.R;

/** Id resource ids used by this module. */
public final class AlarmViewIds {

    private AlarmViewIds() {
    }

    /**
     * addButton and add_button are two separate ids, so a layout that uses one will not match a
     * lookup by the other.
     */
    public static final int addButton = R.id.addButton;
    public static final int add_button = R.id.add_button;
    public static final int ask_text = R.id.ask_text;
    public static final int bid_text = R.id.bid_text;
    public static final int clearIcon = R.id.clearIcon;
    public static final int condition_icon = R.id.condition_icon;
    public static final int condition_text = R.id.condition_text;
    public static final int createButton = R.id.createButton;
    public static final int criteria_icon = R.id.criteria_icon;
    public static final int criteria_text = R.id.criteria_text;
    public static final int daily_quantity_text = R.id.daily_quantity_text;
    public static final int daily_volume_text = R.id.daily_volume_text;
    /**
     * deleteAllButton and delete_all_button, emptyState and empty_layout, and symbolName and
     * symbol_name are likewise distinct pairs.
     */
    public static final int deleteAllButton = R.id.deleteAllButton;
    public static final int delete_all_button = R.id.delete_all_button;
    public static final int emptyState = R.id.emptyState;
    public static final int empty_layout = R.id.empty_layout;
    public static final int info_button = R.id.info_button;
    public static final int last_price_text = R.id.last_price_text;
    public static final int last_quantity_text = R.id.last_quantity_text;
    public static final int listButton = R.id.listButton;
    /**
     * The news and price groups each have their own description, info and switch ids, so changing
     * a news id leaves the price views unaffected.
     */
    public static final int newsDescriptionId = R.id.newsDescriptionId;
    public static final int newsInfoId = R.id.newsInfoId;
    public static final int newsSwitchId = R.id.newsSwitchId;
    public static final int priceDescriptionId = R.id.priceDescriptionId;
    public static final int priceInfoId = R.id.priceInfoId;
    public static final int priceSwitchId = R.id.priceSwitchId;
    public static final int priceTextId = R.id.priceTextId;
    /**
     * price_alarm_recycler_view and recyclerView are different ids as well.
     */
    public static final int price_alarm_recycler_view = R.id.price_alarm_recycler_view;
    public static final int recyclerView = R.id.recyclerView;
    public static final int submit_button = R.id.submit_button;
    public static final int symbolName = R.id.symbolName;
    public static final int symbol_icon = R.id.symbol_icon;
    public static final int symbol_name = R.id.symbol_name;
    public static final int value_input = R.id.value_input;
}
