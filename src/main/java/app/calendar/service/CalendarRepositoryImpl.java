/*
 * Builds a calendar request and sends it asynchronously through a Retrofit CalendarApi created
 * once in the constructor. fetchCalendar takes the target URL from the app configuration and falls
 * back to a fixed endpoint when the configured value is empty. It sends nothing when the app
 * config or its K002 section is absent. The dates, a language code and a random id are packed into
 * RequestData, Params and RequestMain, the call is enqueued, and the request is logged.
 */
package app.calendar.service;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K002;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;
import app.calendar.request.Params;
import app.calendar.request.RequestData;
import app.calendar.request.RequestMain;
import app.di.network.RetrofitProvider;
import app.logging.LogLevel;
import app.logging.Logger;
import app.model.calendar.dto.EcoCalendarMain;
import app.util.random.RandomHelper;
import net.renladex.CallAdapterCallback;
import net.renladex.ErrorAwareCallback;

import okhttp3.Interceptor;

import retrofit2.Call;

public final class CalendarRepositoryImpl implements CalendarRepository {

    private final ConfigManager appManager;
    private final Logger logger;
    private final SelectedLanguageProperty selectedLanguageProperty;
    private CalendarApi calendarApi;

    public CalendarRepositoryImpl(
      Interceptor loggingInterceptor,
      ConfigManager appManager,
      Logger logger,
      SelectedLanguageProperty selectLanguage) {
        this.appManager = appManager;
        this.logger = logger;
        this.selectedLanguageProperty = selectLanguage;
        // The base URL given here only sets up Retrofit. Each call passes its own full URL.
        calendarApi =
            RetrofitProvider.INSTANCE.getRetrofit("https://calendar.example/EconomicCalendar.JSON/", loggingInterceptor)
                .create(CalendarApi.class);
    }

    @Override
    public void fetchCalendar(
        String startDate,
        String endDate,
        ErrorAwareCallback<EcoCalendarMain> listener
    ) {
        AppConfig appConfig = appManager.getAppConfig();
        String baseUrl;
        if (appConfig != null) {
            K002 config = appConfig.getK002();
            if (config != null) {
                CharSequence economicCalendar = config.getEconomicCalendar();
                // A null or empty configured value falls back to the fixed default endpoint.
                if (economicCalendar == null || economicCalendar.length() == 0) {
                    baseUrl = "https://calendar.example/EconomicCalendar.JSON/ProcessWeb.ashx";
                } else {
                    baseUrl = config.getEconomicCalendar();
                }
            } else {
                baseUrl = null;
            }
            if (baseUrl == null) {
                baseUrl = "";
            }
        } else {
            baseUrl = "";
        }
        // An empty URL means the configuration was missing. In that case nothing is sent and the
        // listener is never called.
        if (baseUrl.length() > 0) {
            String lang;
            // Any selected language other than TR maps to code 2. TR, or no selection, maps to
            // code 1.
            if (selectedLanguageProperty.getValue() != null && selectedLanguageProperty.getValue() != SelectedLanguageProperty.Language.TR) {
                lang = "2";
            } else {
                lang = "1";
            }
            RequestData requestData = new RequestData(startDate, endDate, lang);

            Params params = new Params(requestData);

            // The method name ValueList and version 2.0 are fixed. Only the dates, language code
            // and random id change from call to call.
            RequestMain requestBody = new RequestMain(
                RandomHelper.companion.randomInRange(1, 10000), // İstek ID'si
                "ValueList",
                params,
                "2.0"
            );

            Call<EcoCalendarMain> callbackRequest =
                calendarApi.fetchCalendar(baseUrl, requestBody);
            // enqueue returns at once, and the listener is reached later through the
            // CallAdapterCallback wrapper.
            callbackRequest.enqueue(new CallAdapterCallback<>(listener));

            // Logged after enqueuing. request() gives the prepared HTTP request, and the dates and
            // language code are appended to it without separators before the first date.
            logger.logMessage(
                LogLevel.INFO,
                "MECServiceRepositoryImp",
                "request : " + callbackRequest.request().toString() + startDate + "-" + endDate + "-" + lang
            );
        }
    }

}
