/*
 * Specialises the inherited alarm operations to price alarms: adding takes an explicit alarm type,
 * condition and price, and listing passes no type filter.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.format.NumberFormatter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PriceAlarmService extends AlarmService {

    PriceAlarmService(Retrofit retrofit,
                      DumrulManager dumrulManager,
                      NumberFormatter numberFormatter,
                      SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager, numberFormatter, symbolCacheManager);
    }

    /**
     * Reorders the arguments for the inherited addAlarm: conditionType (an AlarmType) goes first,
     * then alarmConditionType, value and price. NewsAlarmService passes null in the price slot, so
     * that parameter is a reference type and the double price is boxed here.
     */
    public Call<String> addAlarm(String value, AlarmConditionType alarmConditionType, AlarmType conditionType, double price,
                                 boolean isPush, boolean isEmail, boolean isSMS, boolean isWeb,
                                 Long endTime, String description, ResponseListener<String> listener) {
        return addAlarm(conditionType, alarmConditionType, value, price,
                isPush, isEmail, isSMS, isWeb, endTime, description, listener);
    }

    public Call<String> getAllAlarms(ResponseListener<ArrayList<Alarm>> listener) {
        // Passes null as the alarm type, where NewsAlarmService passes AlarmType.CONTAINS;
        // AlarmService decides what a null type returns.
        return getAllAlarms(null, listener);
    }
}
