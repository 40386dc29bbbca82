/*
 * Builds, sends and decodes alarm rules for a rule service whose URLs come from discovery, and
 * every request carries a "jwt " token header. Adding an alarm turns the symbol, condition, limit
 * and delivery choices into a when/then JSON rule. Each then entry holds a message and subject
 * made by the same text helpers, in Turkish or English. Reading works the other way: rule JSON is
 * parsed back into Alarm and Sending objects, and a list of rules can be narrowed to news alarms
 * or price alarms. Rule building looks up a fraction count and keeps it as instance state, and the
 * later message and push URL formatting read that value. Each public request is enqueued
 * asynchronously, and its Call is returned so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import android.util.Log;

import app.format.NumberFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.models.alarm.Sending;
import com.belmenex.dumrul.rest.models.alarm.SendingType;
import com.belmenex.dumrul.rest.models.notification.Alert;
import com.belmenex.dumrul.rest.models.notification.AnalystNotification;
import com.belmenex.dumrul.rest.models.notification.Aps;
import com.belmenex.dumrul.rest.models.notification.Data;
import com.belmenex.dumrul.rest.models.notification.Message;
import com.belmenex.dumrul.rest.models.notification.Notification;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AlarmRequestsRetrofitInterface;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import java.net.UnknownServiceException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Abstract with a package-private constructor, so it can only be used through a subclass declared
 * in this package. createService, getUrlFromDiscovery and dumrulManager come from BaseService.
 */
public abstract class AlarmService extends BaseService {

    private static final String NOTIFICATION_MANAGER = "NOTIFICATION_MANAGER";
    /**
     * Placeholder tokens written literally into rule payloads; nothing in this class substitutes
     * them, so the text reaches the service as {{...}} markers.
     */
    private static final String ALARM_ID = "{{id}}";
    private static final String NEWSID = "{{news_id}}";
    private static final String NEWSHEADLINE = "{{news_headline}}";


    /**
     * Written only by prepareAddAlarmJson for price alarms; it holds the cache entry of the last
     * symbol looked up, or null when the cache had none.
     */
    private MAKSymbol makSymbol;
    /**
     * Decimal places for price limits in messages and push URLs. It starts at 2 and is replaced by
     * the symbol's fraction when the cache knows the symbol. Otherwise it keeps whatever the
     * previous price alarm left, because the field persists across calls.
     */
    private int fractionCount = 2;
    private SymbolCacheManager symbolCacheManager;
    private NumberFormatter numberFormatHelper;

    AlarmService(Retrofit retrofit, DumrulManager dumrulManager, NumberFormatter numberFormatHelper, SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager);
        this.numberFormatHelper = numberFormatHelper;
        this.symbolCacheManager = symbolCacheManager;

    }

    /**
     * Serialises, with Gson, the notification object that becomes the MQTT sending's message, so
     * that message is a JSON document carried inside a JSON string. Price alarms (GREATER or LESS)
     * point to SYMBOL_DETAIL for the symbol, with the readable alarm text as body. Every other
     * type points to NEWS_DETAIL, using the news id and headline placeholders as id and body. Both
     * branches put the same subject and body into the Notification and the Alert.
     */
    private String analystMessageFormater(AlarmType alarmType, AlarmConditionType alarmConditionType, String symbol, Double limit, String language) {
        AnalystNotification analystNotification;
        String subject = getSubject(alarmType, language);
        if (alarmType.equals(AlarmType.LESS) || alarmType.equals(AlarmType.GREATER)) {
            String message = showAlarmMessage(alarmType, alarmConditionType, symbol, limit, language);
            analystNotification = new AnalystNotification();
            analystNotification.setData(new Data("SYMBOL_DETAIL", symbol, null, ALARM_ID));
            analystNotification.setMessage(new Message(new Notification(subject, message)));
            analystNotification.setAps(new Aps(new Alert(subject, message)));
        } else {
            analystNotification = new AnalystNotification();
            analystNotification.setData(new Data("NEWS_DETAIL", null, NEWSID, ALARM_ID));
            analystNotification.setMessage(new Message(new Notification(subject, NEWSHEADLINE)));
            analystNotification.setAps(new Aps(new Alert(subject, NEWSHEADLINE)));
        }
        return new Gson().toJson(analystNotification);
    }

    /**
     * Parses one rule document. The "rule" object must hold "when", "then", "owner" and "rule_id",
     * or a JSONException is thrown. The top-level "active" is optional and keeps the Alarm default
     * when absent.
     */
    private Alarm convertGetAlarmResponse(String responseBody) throws JSONException {
        Alarm alarm = new Alarm();
        ArrayList<Sending> sendingList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(responseBody);
        JSONObject ruleObject = jsonObject.getJSONObject("rule");
        JSONArray whenArray = ruleObject.getJSONArray("when");
        // Each when entry overwrites the type, so when there are several entries the last one
        // decides. A GREATER or LESS entry is an array ["SYMBOL.condition@rt", limit]: the first
        // item supplies symbol and condition, the second the limit.
        for (int i = 0; i < whenArray.length(); i++) {
            JSONObject element = whenArray.getJSONObject(i);
            if (element.has(AlarmType.GREATER.getServiceKey())) {
                alarm.setAlarmType(AlarmType.GREATER);
                alarm.setLimit(element.getJSONArray(AlarmType.GREATER.getServiceKey()).getDouble(1));
                setAlarmConditionType(alarm, element.getJSONArray(AlarmType.GREATER.getServiceKey()).get(0).toString());
            } else if (element.has(AlarmType.LESS.getServiceKey())) {
                alarm.setAlarmType(AlarmType.LESS);
                alarm.setLimit(element.getJSONArray(AlarmType.LESS.getServiceKey()).getDouble(1));
                setAlarmConditionType(alarm, element.getJSONArray(AlarmType.LESS.getServiceKey()).get(0).toString());
            } else {
                alarm.setAlarmType(AlarmType.CONTAINS);
                alarm.setSymbol(element.getJSONArray(AlarmType.CONTAINS.getServiceKey()).get(1).toString());
            }
        }
        JSONArray thenArray = ruleObject.getJSONArray("then");
        for (int i = 0; i < thenArray.length(); i++) {
            Sending sending = new Sending();
            JSONObject thenElement = thenArray.getJSONObject(i);
            // Entries with "send" become Sending objects; any other entry must carry "keep_until",
            // which is read as the alarm's keep-until time.
            if (thenElement.has("send")) {
                String value = thenElement.getJSONObject("send").getString("url");
                if (value.equals(SendingType.MAIL.getServiceKey())) {
                    sending.setSendOption(SendingType.MAIL);
                } else if (value.equals(SendingType.MQTT.getServiceKey())) {
                    sending.setSendOption(SendingType.MQTT);
                } else if (value.startsWith(SendingType.PUSH.getServiceKey())) {
                    sending.setSendOption(SendingType.PUSH);
                } else {
                    sending.setSendOption(SendingType.TRADER);
                }
                sending.setMessage(thenElement.getString("message"));
                sending.setSubject(thenElement.getString("subject"));
                sendingList.add(sending);
            } else {
                alarm.setKeepUntilMiliseconds(thenElement.getLong("keep_until"));
            }
        }
        alarm.setSendings(sendingList);
        if (jsonObject.has("active"))
            alarm.setActive(jsonObject.getBoolean("active"));
        alarm.setOwner(ruleObject.getString("owner"));
        alarm.setAlarmID(ruleObject.getString("rule_id"));
        return alarm;
    }


    /**
     * Decodes the "rules" array and filters it. Asking for CONTAINS keeps only news alarms; asking
     * for any other type keeps all price alarms, so asking for LESS also returns GREATER rules.
     * For example, rules [GREATER, CONTAINS, LESS] with LESS requested give [GREATER, LESS]. A
     * JSONException in any rule reports onFail and no partial list.
     */
    private void convertGetAllAlarmsResponse(AlarmType alarmType, String responseBody, ResponseListener<ArrayList<Alarm>> listener) {
        try {
            ArrayList<Alarm> alarms = new ArrayList<>();
            JSONArray rules = new JSONObject(responseBody).getJSONArray("rules");
            for (int i = 0; i < rules.length(); i++) {
                JSONObject element = rules.getJSONObject(i);
                Alarm makAlarm = convertGetAlarmResponse(element.toString());
                if (alarmType == AlarmType.CONTAINS && makAlarm.getAlarmType() == AlarmType.CONTAINS)
                    alarms.add(makAlarm);
                else if (alarmType != AlarmType.CONTAINS && makAlarm.getAlarmType() != AlarmType.CONTAINS)
                    alarms.add(makAlarm);
            }
            listener.onSuccess(alarms);
        } catch (JSONException exception) {
            listener.onFail("JSON convertor error in code", exception);
        }
    }

    /**
     * Builds one then entry shaped {"send": {"url": key}, "message": ..., "subject": ...}. TRADER
     * carries the plain message text, MQTT carries the JSON from analystMessageFormater, and PUSH
     * carries a URL with routing query text. Any other sending type returns an empty object.
     */
    private JsonObject createSendingCriteria(String symbol, SendingType sendingType, AlarmType alarmType, AlarmConditionType alarmConditionType, Double limit, String language) {
        JsonObject jsonSending = new JsonObject();
        JsonObject sendJsonObject = new JsonObject();
        switch (sendingType) {
            case TRADER:
                sendJsonObject.addProperty(
                        "url",
                        SendingType.TRADER.getServiceKey()
                );
                jsonSending.add("send", sendJsonObject);
                jsonSending.addProperty("message", showAlarmMessage(alarmType, alarmConditionType, symbol, limit, language));
                jsonSending.addProperty("subject", getSubject(alarmType, language));
                break;
            case MQTT:
                sendJsonObject.addProperty(
                        "url",
                        SendingType.MQTT.getServiceKey()
                );
                jsonSending.add("send", sendJsonObject);
                jsonSending.addProperty("message", analystMessageFormater(alarmType, alarmConditionType, symbol, limit, language));
                jsonSending.addProperty("subject", getSubject(alarmType, language));
                break;
            case PUSH:
                // For news, the push URL is key +
                // "NEWS_DETAIL&symbol=S&newsId={{news_id}}&newsHeadline={{news_headline}}&condition=<type
                // key>:news.symbol@rt:S". For prices it is key +
                // "SYMBOL_DETAIL&symbol=S&condition=<type key>:S.<condition key>@rt:<limit>", with
                // the limit passed through formatFixed with fractionCount, so a price alarm needs
                // a non-null limit here.
                sendJsonObject.addProperty(
                        "url",
                        SendingType.PUSH.getServiceKey() + (alarmType.equals(AlarmType.CONTAINS) ? ("NEWS_DETAIL&symbol=" + symbol + "&newsId=" + NEWSID + "&newsHeadline=" + NEWSHEADLINE + "&condition=" + alarmType.getServiceKey() + ":" + "news.symbol@rt" + ":" + symbol) : ("SYMBOL_DETAIL&symbol=" + symbol + "&condition=" + alarmType.getServiceKey() + ":" + symbol + "." + alarmConditionType.getServiceKey() + "@rt" + ":" + (numberFormatHelper.formatFixed(limit.doubleValue(), fractionCount))))
                );
                jsonSending.add("send", sendJsonObject);

                // News pushes use the headline placeholder as message; price pushes reuse the
                // readable alarm text.
                if (alarmType.equals(AlarmType.CONTAINS))
                    jsonSending.addProperty("message", NEWSHEADLINE);
                else
                    jsonSending.addProperty("message", showAlarmMessage(alarmType, alarmConditionType, symbol, limit, language));
                // The push subject is a fixed title chosen only by whether language is "tr",
                // unlike the getSubject text used by the other sendings.
                jsonSending.addProperty("subject", language.equals("tr") ? "Matriks Alarm Sistemi" : "Matriks Alarm System");
                break;
        }
        return jsonSending;
    }

    /**
     * Picks a price title for GREATER and LESS and a news title for any other type. "tr" gets
     * Turkish text, and every other language code, not only "en", gets English.
     */
    private String getSubject(AlarmType alarmType, String language) {
        String subject = "";
        if (language.equals("tr")) {
            if (alarmType.equals(AlarmType.GREATER) || alarmType.equals(AlarmType.LESS))
                subject = "Fiyat Alarmı";
            else
                subject = "Haber Alarmı";
        } else {
            if (alarmType.equals(AlarmType.GREATER) || alarmType.equals(AlarmType.LESS))
                subject = "Price Alarm";
            else
                subject = "News Alarm";
        }

        return subject;
    }

    /**
     * Assembles the insert body {"when": [{typeKey: values}], "then": [...],
     * "wait_until_threshold": flag}, plus keep_until. For news, values are ["news.symbol@rt",
     * symbol]. For prices they are ["SYMBOL.conditionKey@rt", limit], so symbol S with condition
     * key k gives "S.k@rt".
     */
    private String prepareAddAlarmJson(String symbol, AlarmConditionType alarmConditionType, AlarmType alarmType, Double limit, boolean active, boolean sendMQTT, boolean sendTrader, boolean waitUntilThresholdExceeded, Long keepUntilMiliseconds, String language) {
        JsonObject rootObject = new JsonObject();
        JsonArray whenArray = new JsonArray();
        JsonObject whenObject = new JsonObject();
        JsonArray whenObjectValueArray = new JsonArray();
        if (alarmType == AlarmType.CONTAINS) {
            whenObjectValueArray.add("news.symbol@rt");
            whenObjectValueArray.add(symbol);
        } else {
            // The fraction lookup must happen before the then entries are built, because the
            // messages and the push URL format the limit with fractionCount.
            makSymbol = symbolCacheManager.getSymbol(symbol);
            fractionCount = makSymbol != null ? makSymbol.getFraction().intValue() : fractionCount;
            whenObjectValueArray.add(String.format("%s.%s@rt", symbol, alarmConditionType.getServiceKey()));
            whenObjectValueArray.add(limit);
        }
        whenObject.add(alarmType.getServiceKey(), whenObjectValueArray);
        whenArray.add(whenObject);
        rootObject.add("when", whenArray);
        JsonArray thenArray = new JsonArray();
        // Then entries are ordered MQTT, TRADER, PUSH; the first two are optional, and the push
        // entry is always added.
        if (sendMQTT)
            thenArray.add(createSendingCriteria(symbol, SendingType.MQTT, alarmType, alarmConditionType, limit, language));
        if (sendTrader)
            thenArray.add(createSendingCriteria(symbol, SendingType.TRADER, alarmType, alarmConditionType, limit, language));
        thenArray.add(createSendingCriteria(symbol, SendingType.PUSH, alarmType, alarmConditionType, limit, language));
        rootObject.add("then", thenArray);
        rootObject.addProperty("wait_until_threshold", waitUntilThresholdExceeded);
        if (keepUntilMiliseconds != null) // keep_until is only sent when given
            rootObject.addProperty("keep_until", keepUntilMiliseconds);
        return rootObject.toString();
    }

    private void setAlarmConditionType(Alarm alarm, String whenKeyName) {
        int dotIndex = whenKeyName.indexOf(".");
        alarm.setSymbol(whenKeyName.substring(0, dotIndex));
        String alertConditionTypeText = whenKeyName.substring(dotIndex + 1);
        alertConditionTypeText = alertConditionTypeText.replace("@rt", "");
        AlarmConditionType[] alertConditionTypes = AlarmConditionType.values();
        for (AlarmConditionType alertConditionType : alertConditionTypes) {
            if (alertConditionType.getServiceKey().equals(alertConditionTypeText))
                alarm.setAlarmConditionType(alertConditionType);
        }
    }

    /**
     * Returns the readable alarm text for "tr" or "en", and an empty string for any other
     * language. News alarms and price alarms with a null limit get a short fixed sentence.
     * Otherwise the sentence names symbol, condition, direction and limit, and any type other than
     * GREATER is worded as less-or-equal.
     */
    private String showAlarmMessage(AlarmType alarmType, AlarmConditionType alarmConditionType, String symbol, Double limit, String language) {
        String message = "";
        if (language.equals("tr")) {
            if (alarmType.equals(AlarmType.CONTAINS)) {
                message = symbol + " haber alarmınız gerçekleşti!";
            } else if (limit != null) {
                String limitText = numberFormatHelper.formatFixed(limit, fractionCount);
                // Quantity conditions (volume, process count, lot) are whole numbers, so their
                // limit is reformatted with 0 decimals instead of fractionCount. A non-null limit
                // therefore also needs a non-null condition type.
                if (alarmConditionType.equals(AlarmConditionType.TOTAL_VOLUME) || alarmConditionType.equals(AlarmConditionType.LAST_PROCESS_COUNT) || alarmConditionType.equals(AlarmConditionType.TOTAL_LOT)) {
                    limitText = numberFormatHelper.formatFixed(limit, 0);
                }
                String alarmTypeText = "";
                switch (alarmConditionType) {
                    case BUYING: // alış fiyatı
                        alarmTypeText = "alış fiyat";
                        break;
                    case SELLING: // satış fiyatı
                        alarmTypeText = "satış fiyat";
                        break;
                    case LAST_PRICE: // son fiyat
                        alarmTypeText = "son fiyat";
                        break;
                    case TOTAL_LOT:
                        alarmTypeText = "toplam lot miktar";
                        break;
                    case TOTAL_VOLUME:
                        alarmTypeText = "günlük hacim miktar";
                        break;
                    case LAST_PROCESS_COUNT:
                        alarmTypeText = "son işlem miktar";
                        break;
                }
                String alarmConditionText = "";
                if (alarmType.equals(AlarmType.GREATER))
                    alarmConditionText = "büyük eşittir";
                else
                    alarmConditionText = "küçük eşittir";
                // Fills symbol, condition name, comparison text and limit, in that order, into the
                // Turkish sentence.
                message = String.format("%s %s değeri %s %s koşulu gerçekleşti.", symbol, alarmTypeText, alarmConditionText, limitText);
            } else {
                message = symbol + " fiyat alarmınız gerçekleşti!";
            }
        } else if (language.equals("en")) {
            if (alarmType.equals(AlarmType.CONTAINS)) {
                message = "Your " + symbol + " news alarm has executed!";
            } else if (limit != null) {
                String limitText = numberFormatHelper.formatFixed(limit, fractionCount);
                if (alarmConditionType.equals(AlarmConditionType.TOTAL_VOLUME) || alarmConditionType.equals(AlarmConditionType.LAST_PROCESS_COUNT) || alarmConditionType.equals(AlarmConditionType.TOTAL_LOT)) {
                    limitText = numberFormatHelper.formatFixed(limit, 0);
                }
                String pureAlertConditionText = "";
                switch (alarmConditionType) {
                    case BUYING:
                        pureAlertConditionText = "bid price";
                        break;
                    case SELLING:
                        pureAlertConditionText = "ask price";
                        break;
                    case LAST_PRICE:
                        pureAlertConditionText = "last price";
                        break;
                    case TOTAL_LOT:
                        pureAlertConditionText = "total lot amount";
                        break;
                    case TOTAL_VOLUME:
                        pureAlertConditionText = "total volume amount";
                        break;
                    case LAST_PROCESS_COUNT:
                        pureAlertConditionText = "last process count";
                        break;
                }
                String alertConditionText = "";
                if (alarmType.equals(AlarmType.GREATER))
                    alertConditionText = " greater than or equal";
                else
                    alertConditionText = " less than or equal";
                // Same fill order as the Turkish branch, using the English names.
                message = String.format("%s %s %s %s condition is triggered.", symbol, pureAlertConditionText, alertConditionText, limitText);
            } else {
                message = "Your " + symbol + " price alarm took place!";
            }
        }
        return message;
    }

    /**
     * Sends a new rule built by prepareAddAlarmJson to the insertRule URL found through discovery;
     * the outcome reaches the listener through DumrulCallback.
     */
    protected Call<String> addAlarm(final AlarmType alarmType, final AlarmConditionType alarmConditionType,
                                    String symbol, Double limit, boolean active, boolean sendMQTT, boolean sendTrader,
                                    boolean waitUntilThresholdExceeded, Long keepUntilMiliseconds, final String language, final ResponseListener<String> listener) {
        final AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String serviceUrl = getUrlFromDiscovery("rest", "arf_v2", "insertRule", "url");
        Call<String> call = alarmRequestsRetrofitInterface.insertRule("jwt " + dumrulManager.getToken(),
                serviceUrl, prepareAddAlarmJson(symbol, alarmConditionType, alarmType, limit, active, sendMQTT, sendTrader, waitUntilThresholdExceeded, keepUntilMiliseconds, language));
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    public Call<String> deleteAlarm(String alarmID, final ResponseListener<Void> listener) {
        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String serviceUrl = getUrlFromDiscovery("rest", "arf_v2", "deleteRule", "url");
        Call<String> call = alarmRequestsRetrofitInterface.deleteRule("jwt " + dumrulManager.getToken(),
                serviceUrl, alarmID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Succeeds only when the body is exactly "OK". Any other body, including none, is
                // reported as a failure with an UnknownServiceException.
                if (response.body() != null && response.body().equals("OK"))
                    listener.onSuccess(null);
                else
                    listener.onFail("service response is not ok", new UnknownServiceException());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onFail(t.getMessage(), t);
            }
        });
        return call;
    }

    public Call<String> getAlarm(String alarmID, final ResponseListener<Alarm> listener) {
        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String serviceUrl = getUrlFromDiscovery("rest", "arf_v2", "getRule", "url");
        Call<String> call = alarmRequestsRetrofitInterface.getRule("jwt " + dumrulManager.getToken(), serviceUrl, alarmID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A missing body is turned into a JSONException, so it takes the same path
                    // into onFailure as malformed JSON.
                    if (response.body() == null)
                        throw new JSONException("empty response body");
                    listener.onSuccess(convertGetAlarmResponse(response.body()));
                } catch (JSONException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A cancelled call is never reported to the listener, whether it failed in
                // transport or after parsing.
                if (!call.isCanceled())
                    listener.onFail(t.getMessage(), t);
            }
        });
        return call;
    }

    public Call<String> getAllAlarms(final AlarmType alarmType, final ResponseListener<ArrayList<Alarm>> listener) {
        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String serviceUrl = getUrlFromDiscovery("rest", "arf_v2", "getAllRules", "url");
        Call<String> call = alarmRequestsRetrofitInterface.getAllRules("jwt " + dumrulManager.getToken(), serviceUrl);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the raw response body at info level before any status check.
                Log.i("ALARMLOG", "ALARMLOG " + response.body());
                // Only HTTP 200 is parsed; any other status reports onFail with the HTTP status
                // message.
                if (response.code() == 200) {
                    convertGetAllAlarmsResponse(alarmType, response.body(), listener);
                } else {
                    listener.onFail(response.message(), new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onFail(t.getMessage(), t);
            }
        });
        return call;
    }

    public Call<String> updateAlarm(boolean active, String alarmID, final ResponseListener<Boolean> listener) {
        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String serviceUrl = getUrlFromDiscovery("rest", "arf_v2", "updateRule", "url");
        Call<String> call = alarmRequestsRetrofitInterface.updateRule("jwt " + dumrulManager.getToken(), serviceUrl, active, alarmID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unlike deleteAlarm, a body other than "OK" is not a failure: the listener gets
                // onSuccess(false), and onFail is kept for transport errors.
                if (response.body() != null && response.body().equals("OK"))
                    listener.onSuccess(true);
                else
                    listener.onSuccess(false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onFail(t.getMessage(), t);
            }
        });
        return call;
    }
}
