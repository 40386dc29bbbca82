/*
 * Wraps NewsAlarmService so callers add, delete, list and update news alarms by symbol or alarm
 * id, each call handing its ResponseListener straight to the service so the outcome arrives
 * through that callback. Adding an alarm also sends a language code read from
 * SelectedLanguageProperty at call time. The constructor is package-private, so instances come
 * from NewsAlarmRepositoryFactory.
 */
package app.alarm.repository;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.services.NewsAlarmService;

import java.util.ArrayList;

public class NewsAlarmRepository {

    private NewsAlarmService newsAlarmService;
    private SelectedLanguageProperty languageProperty;

    NewsAlarmRepository(NewsAlarmService newsAlarmService,
                        SelectedLanguageProperty languageProperty) {
        this.newsAlarmService = newsAlarmService;
        this.languageProperty = languageProperty;
    }

    public void addNewsAlarm(String symbol,
                             boolean addToMTX,
                             boolean addToMail,
                             boolean addToMobile,
                             boolean addToDesktop,
                             Long expirationTime,
                             ResponseListener<String> listener) {

        // When no language is selected, Language.TR is used instead, so getValue is never called
        // on a null Language here; the chosen Language's getValue gives the string sent with the
        // request.
        String alarmLanguage = (languageProperty.getValue() == null ? SelectedLanguageProperty.Language.TR : languageProperty.getValue()).getValue();
        newsAlarmService.addAlarm(symbol, addToMTX, addToMail, addToMobile, addToDesktop, expirationTime, alarmLanguage, listener);
    }

    public void deleteNewsAlarm(String alarmID,
                                ResponseListener<Void> listener) {

        // Both the id and the listener pass through unchanged; this class adds no checks of its
        // own.
        newsAlarmService.deleteAlarm(alarmID, listener);
    }

    public void getAllNewsAlarms(ResponseListener<ArrayList<Alarm>> listener) {
        newsAlarmService.getAllAlarms(listener);
    }

    public void updateNewsAlarm(boolean enable,
                                String alarmID,
                                ResponseListener<Boolean> listener) {

        newsAlarmService.updateAlarm(enable, alarmID, listener);
    }

}
