/*
 * Specialises the inherited alarm operations to news alarms by fixing the alarm type to
 * AlarmType.CONTAINS for both adding and listing alarms.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.format.NumberFormatter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;

public class NewsAlarmService extends AlarmService {

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * NewsAlarmService_Factory.
     */
    NewsAlarmService(Retrofit retrofit,
                     DumrulManager dumrulManager,
                     NumberFormatter numberFormatter,
                     SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager, numberFormatter, symbolCacheManager);
    }

    /**
     * Passes the value third and null for both the condition type and the price slots of the
     * inherited addAlarm. The delivery flags, end time and description go through unchanged.
     */
    public Call<String> addAlarm(String value, boolean isPush, boolean isEmail, boolean isSMS, boolean isWeb,
                                 Long endTime, String description, ResponseListener<String> listener) {
        return addAlarm(AlarmType.CONTAINS, null, value, null, isPush, isEmail, isSMS, isWeb,
                endTime, description, listener);
    }


    /**
     * @param listener will return ArrayList of News alarm
     */
    public Call<String> getAllAlarms(ResponseListener<ArrayList<Alarm>> listener) {
        // Lists alarms with AlarmType.CONTAINS, the same type this class's addAlarm creates.
        return getAllAlarms(AlarmType.CONTAINS, listener);
    }


}
