/*
 * Keeps a cached list of USD-based currency quotes and converts amounts between currencies with
 * it. fetchCurrencyData chains two asynchronous calls: the string result of the first presenter
 * becomes the input of the second. The second call's list gets an extra USDUSD entry, then
 * replaces the cache, and only then is the listener told of success. convert reads that cache, so
 * it returns an empty list until a fetch succeeds. An error in either step goes to the listener
 * and leaves the cache as it was.
 */
package app.di.presenter

import app.exception.BaseApiException
import app.logging.LogLevel
import app.logging.Logger
import app.model.currency.CurrencyData
import app.model.currency.CurrencyInfo
import app.presenter.currency.CurrencyListPresenter
import app.presenter.currency.CurrencyNamePresenter
import app.task.TaskResult
import net.soltevik.CallResult
import net.soltevik.ResultCallback
import net.renladex.ErrorAwareCallback

class CurrencyManager(
    private val logger: Logger,
    private val currencyDateServicePipeline: CurrencyNamePresenter,
    private val currencyDataServicePipeline: CurrencyListPresenter,
) {

    /**
     * Changed only by clear plus addAll after a successful fetch, so the same list object is
     * always kept.
     */
    private var currencyDataList: MutableList<CurrencyData> = mutableListOf()

    /**
     * Exposes the live backing list without a copy, so readers see later refreshes.
     */
    val currencyData: List<CurrencyData>
        get() = currencyDataList

    fun convert(filterCurrencyList: List<String>, currencyCode: String, amount: Double): List<CurrencyInfo> {
        return convertList(
            currencyDataList = currencyDataList,
            filterCurrencyList = filterCurrencyList,
            currencyCode = currencyCode,
            amount = amount
        )
    }

    /**
     * Each rate is looked up by the symbol "USD" plus a code, so the base currency and every
     * target must exist as USD pairs. The output follows the order of filterCurrencyList and holds
     * only codes found in the data. An empty filter, or a base code missing from the data, gives
     * an empty list. Duplicate filter codes or duplicate symbols give duplicate entries.
     */
    fun convertList(
        currencyDataList: List<CurrencyData>,
        filterCurrencyList: List<String>,
        currencyCode: String,
        amount: Double
    ): List<CurrencyInfo> {
        val currencyList = mutableListOf<CurrencyInfo>()
        val selectedCurrencyData = "USD$currencyCode"
        val convertedCurrencyData = currencyDataList.find { it.symbol == selectedCurrencyData }
        if (filterCurrencyList.isNotEmpty()) {
            for (code in filterCurrencyList) {
                val symbol = "USD$code"
                for (currency in currencyDataList) {
                    if (symbol == currency.symbol && convertedCurrencyData != null) {
                        // The daily change is the target's change minus the base's.
                        val dailyPercent = currency.dailyPercent - convertedCurrencyData.dailyPercent
                        // Cross rate through USD: the target's closing price divided by the base's
                        // ask and buy, e.g. a closing price of 30.0 against a base ask of 1.5
                        // gives 20.0.
                        var buyCurrency = currency.closingPrice / convertedCurrencyData.ask
                        var sellCurrency = currency.closingPrice / convertedCurrencyData.buy
                        // When the base is USD, the target's own buy and ask quotes replace the
                        // divided closing prices.
                        if (convertedCurrencyData.symbol == "USDUSD") {
                            buyCurrency = currency.buy
                            sellCurrency = currency.ask
                        }
                        // The unit rates are scaled by amount, e.g. a rate of 20.0 with amount 5.0
                        // gives 100.0; the unscaled rates are also stored in the CurrencyInfo.
                        val buyCurrencyCalculated = buyCurrency * amount
                        val sellCurrencyCalculated = sellCurrency * amount
                        val buyingAmount = buyCurrencyCalculated
                        val sellingAmount = sellCurrencyCalculated
                        val currencyInfo = CurrencyInfo(
                            currency.desc,
                            currency.code,
                            buyingAmount,
                            sellingAmount,
                            dailyPercent,
                            buyCurrency,
                            sellCurrency
                        )
                        currencyList.add(currencyInfo)
                    }
                }
            }
        }
        return currencyList
    }

    fun fetchCurrencyData(mccResponseListener: ErrorAwareCallback<Boolean>) {
        // First step; its string result is passed unchanged as the input of the second step.
        currencyDateServicePipeline.execute(TaskResult.TaskResultBuilder(), object : ResultCallback<String> {
            override fun onResult(result: CallResult<String>) {
                if (result.isSuccess) {
                    currencyDataServicePipeline.execute(result.getValue(), object : ResultCallback<List<CurrencyData>> {
                        override fun onResult(listResult: CallResult<List<CurrencyData>>) {
                            if (listResult.isSuccess) {
                                logger.logMessage(
                                    LogLevel.INFO,
                                    "CurrencyManager",
                                    "response getRequestCurrencyData.size : " + listResult.getValue()
                                        .size
                                )
                                val currencyDataList: List<CurrencyData> = listResult.getValue()
                                val mutableList = currencyDataList as MutableList<CurrencyData>
                                // The appended USDUSD row lets USD act as a base or a target in
                                // convertList.
                                mutableList.add(
                                    CurrencyData(
                                        "USDUSD",
                                        1.0,
                                        1.0,
                                        1.0,
                                        "Dolar",
                                        "",
                                        0.0
                                    )
                                )
                                // Clear followed by addAll keeps the same list instance that
                                // currencyData exposes.
                                this@CurrencyManager.currencyDataList.clear()
                                this@CurrencyManager.currencyDataList.addAll(mutableList)
                                mccResponseListener.onSuccess(true)
                            } else {
                                logger.logMessage(
                                    LogLevel.ERROR,
                                    "CurrencyManager",
                                    "response error getRequestCurrencyData : " + listResult.getError()?.cause
                                )
                                // Assumes every pipeline error is a BaseApiException.
                                mccResponseListener.onError(listResult.getError() as BaseApiException)
                            }
                        }
                    })
                } else {
                    // A failure in the first step skips the second one and leaves the cache
                    // unchanged.
                    mccResponseListener.onError(result.getError() as BaseApiException)
                }
            }
        })
    }
}
