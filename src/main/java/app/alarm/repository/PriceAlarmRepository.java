/*
 * Wraps PriceAlarmService so callers add, delete, list and update price alarms, each call handing
 * its ResponseListener straight to the service so the outcome arrives through that callback.
 * Adding sends the symbol, a condition type, an AlarmType, the target price and four delivery
 * flags, plus a language code read from SelectedLanguageProperty at call time. The constructor is
 * package-private, so PriceAlarmRepositoryFactory builds instances.
 */
package app.alarm.repository;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.services.PriceAlarmService;

import java.util.ArrayList;

public class PriceAlarmRepository {

    private PriceAlarmService priceAlarmService;
    private SelectedLanguageProperty languageProperty;

    PriceAlarmRepository(PriceAlarmService alarmService,
                         SelectedLanguageProperty languageProperty) {
        this.priceAlarmService = alarmService;
        this.languageProperty = languageProperty;
    }

    public void addPriceAlarm(String symbol,
                              AlarmConditionType conditionType,
                              AlarmType alarmType,
                              double targetPrice,
                              boolean addToMTX,
                              boolean addToMail,
                              boolean addToMobile,
                              boolean addToDesktop,
                              Long expirationTime,
                              ResponseListener<String> listener) {

        // When no language is selected, Language.TR is used instead, so getValue is never called
        // on a null Language. The chosen Language's getValue gives the string sent to the service.
        String alarmLanguage = (languageProperty.getValue() == null ? SelectedLanguageProperty.Language.TR : languageProperty.getValue()).getValue();

        // Arguments go through in the order received, with alarmLanguage inserted just before the
        // listener; expirationTime is a boxed Long and is passed as is, null included.
        priceAlarmService.addAlarm(symbol,
                                   conditionType,
                                   alarmType,
                                   targetPrice,
                                   addToMTX,
                                   addToMail,
                                   addToMobile,
                                   addToDesktop,
                                   expirationTime,
                                   alarmLanguage,
                                   listener);
    }

    public void deletePriceAlarm(String alarmID,
                                 ResponseListener<Void> listener) {

        priceAlarmService.deleteAlarm(alarmID, listener);
    }

    /**
     * The list arrives only through the listener; nothing is cached here, so each call asks the
     * service again.
     */
    public void getAllPriceAlarms(ResponseListener<ArrayList<Alarm>> listener) {
        priceAlarmService.getAllAlarms(listener);
    }

    public void updatePriceAlarm(boolean enable,
                                 String alarmID,
                                 ResponseListener<Boolean> listener) {

        priceAlarmService.updateAlarm(enable, alarmID, listener);
    }

}
