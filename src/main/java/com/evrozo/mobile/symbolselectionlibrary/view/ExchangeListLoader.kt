/*
 * Loads all stored Exchange objects on a background thread and hands the result to a DataCallback
 * on the main thread. If the database returns any rows, a synthetic entry with exchangeId -1,
 * labelled with the all-symbols string, is inserted at index 0. onPostExecute calls onSuccess for
 * a non-empty list and onError with the header text otherwise.
 */
package com.evrozo.mobile.symbolselectionlibrary.view

import android.os.AsyncTask
import com.belmenex.dumrul.db.DumrulDatabaseManager
import com.belmenex.dumrul.rest.models.Exchange

class ExchangeListLoader(private val dumrulDatabaseManager: DumrulDatabaseManager,
                         private val symbolSelectionResourceManager: SymbolSelectionResourceManager,
                         private val listener: DataCallback<Exchange>) : AsyncTask<Void, Void, ArrayList<Exchange>>() {

    override fun doInBackground(vararg params: Void): ArrayList<Exchange> {
        var exchanges: ArrayList<Exchange> = dumrulDatabaseManager.getObjects(Exchange::class.java) as ArrayList<Exchange>

        if (exchanges.isNotEmpty()) {
            exchanges.add(0, Exchange().apply {
                exchangeId = -1 //used as a marker for all symbols item
                description = symbolSelectionResourceManager.allSymbolsString
                exchangeCode = symbolSelectionResourceManager.allSymbolsString
            })
        } else {
            // An empty database result stays empty with no synthetic entry added, so onPostExecute
            // reports an error.
            exchanges = arrayListOf()
        }
        return exchanges
    }

    override fun onPostExecute(result: ArrayList<Exchange>?) {
        if (result?.isNotEmpty() == true) {
            listener.onSuccess(result)
        } else {
            listener.onError(symbolSelectionResourceManager.headerText)
        }
    }
}
