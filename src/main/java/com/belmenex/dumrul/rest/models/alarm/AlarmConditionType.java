package com.belmenex.dumrul.rest.models.alarm;

import com.evrozo.mobileiq.R;

/**
 * The symbol value a price alarm watches; the service key is the field name in
 * "SYMBOL.key@rt", the screen name its label.
 */
public enum AlarmConditionType {
    BUYING("bid", R.string.str_price_alarm_list_buy_price),
    SELLING("ask", R.string.str_price_alarm_list_sell_price),
    LAST_PRICE("last", R.string.str_price_alarm_list_last_price),
    TOTAL_LOT("dailyQuantity", R.string.str_price_alarm_list_total_lot),
    LAST_PROCESS_COUNT("totalTradeCount", R.string.str_price_alarm_list_last_process_count),
    TOTAL_VOLUME("dailyVolume", R.string.str_price_alarm_list_total_volume);

    private final String serviceKey;
    private final int screenNameStringId;

    AlarmConditionType(String serviceKey, int screenNameStringId) {
        this.serviceKey = serviceKey;
        this.screenNameStringId = screenNameStringId;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public int getScreenNameStringId() {
        return screenNameStringId;
    }
}
