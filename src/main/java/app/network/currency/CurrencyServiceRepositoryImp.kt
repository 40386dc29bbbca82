/*
 * Sends the two currency HTTP calls through a Retrofit CurrencyApi that is built once in init.
 * Both methods take their address from the currencyConverter setting in the app config. They fall
 * back to built-in defaults when the config, its k002 section or the setting is missing or empty.
 * Each call is then enqueued asynchronously, with the listener wrapped in CallAdapterCallback.
 * fetchCurrencyCode derives its address from the same setting that fetchCurrencies uses, so both
 * calls go to one host.
 */
package app.network.currency

import app.auth.session.ConfigManager
import app.di.network.RetrofitProvider
import app.logging.LogLevel
import app.logging.Logger
import app.model.currency.CurrencyData
import app.support.AesGcmCipher
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig
import net.renladex.CallAdapterCallback
import net.renladex.ErrorAwareCallback
import okhttp3.Interceptor
import retrofit2.Call

class CurrencyServiceRepositoryImp(
    loggingInterceptor: Interceptor,
    private val appManager: ConfigManager,
    private val logger: Logger
) : CurrencyServiceRepository {
    private var serviceApi: CurrencyApi

    /**
     * Built once per instance with the shared base address and the injected logging interceptor;
     * each call then passes its own full address.
     */
    init {
        serviceApi = RetrofitProvider.INSTANCE.getRetrofit(
            "https://web.finance-data.example/FinanceDataCenter/",
            loggingInterceptor
        ).create(CurrencyApi::class.java)
    }

    override fun fetchCurrencyCode(mccResponseListener: ErrorAwareCallback<String>) {
        val appConfig: AppConfig? = appManager.getAppConfig()
        var fetchCurrencyCodeUrl = "https://web.finance-data.example/FinanceDataCenter/Date.aspx"
        if (appConfig != null && appConfig.k002 != null) {
            // The configured address is reused only when it contains the list path. In that case
            // its prefix is kept and Date.aspx is appended; any other non-empty setting falls back
            // to the default.
            fetchCurrencyCodeUrl =
                if (appConfig.k002.currencyConverter == null || appConfig.k002.currencyConverter.isEmpty()) {
                    "https://web.finance-data.example/FinanceDataCenter/Date.aspx"
                } else if (appConfig.k002.currencyConverter.contains("IMKB-OZEL/Default.aspx")) {
                    // swap the trailing "IMKB-OZEL/Default.aspx" (22 chars) for "Date.aspx"
                    appConfig.k002.currencyConverter.substring(
                        0,
                        appConfig.k002.currencyConverter.length - 22
                    ) + "Date.aspx"
                } else {
                    "https://web.finance-data.example/FinanceDataCenter/Date.aspx"
                }
        }

        val call: Call<String> = serviceApi.fetchCurrencyName(fetchCurrencyCodeUrl)
        call.enqueue(CallAdapterCallback(mccResponseListener))
    }

    override fun fetchCurrencies(
        password: String,
        mccResponseListener: ErrorAwareCallback<List<CurrencyData>>
    ) {
        // Every form field is fixed except Password; License is sent as the string "0".
        val requestParams: MutableMap<String, String> = HashMap()
        requestParams["Firma"] = "TICKER"
        requestParams["Tip"] = "DOVIZ"
        requestParams["TickerCompany"] = "EXAMPLEAND"
        requestParams["License"] = 0.toString()
        // The raw password is not sent; the field holds the hex digest from sha256Hex of the
        // password joined to a fixed suffix by a pipe.
        val passwordMD = AesGcmCipher.sha256Hex(password + "|" + "EXAMPLE")
        requestParams["Password"] = passwordMD

        val appConfig: AppConfig? = appManager.getAppConfig()
        var currencyUrl = "https://web.finance-data.example/FinanceDataCenter/IMKB-OZEL/Default.aspx"
        if (appConfig != null && appConfig.k002 != null) {
            // Unlike fetchCurrencyCode, any non-empty setting is used as it is for the list
            // address.
            currencyUrl =
                if (appConfig.k002.currencyConverter == null || appConfig.k002.currencyConverter.isEmpty()) {
                    "https://web.finance-data.example/FinanceDataCenter/IMKB-OZEL/Default.aspx"
                } else {
                    appConfig.k002.currencyConverter
                }
        }
        val call: Call<List<CurrencyData>> = serviceApi.fetchCurrencyList(
            currencyUrl,
            requestParams
        )
        // call.request() builds the request without running it, so the request line is logged
        // before the call is enqueued.
        logger.logMessage(
            LogLevel.INFO,
            "CurrencyServiceRepositoryImp",
            "request : " + call.request().toString()
        )
        call.enqueue(CallAdapterCallback(mccResponseListener))
    }
}
