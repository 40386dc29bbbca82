/*
 * Builds a WHERE clause from an optional initial filter plus a LIKE match on the searched word,
 * runs it on a background thread through the database manager, and hands the resulting symbols to
 * the callback on the main thread. The clause text and the argument list are built in step, so
 * each appended "?" gets exactly one matching argument.
 */
package com.evrozo.mobile.symbolselectionlibrary.view

import android.os.AsyncTask
import com.belmenex.dumrul.db.DumrulDatabaseManager
import com.belmenex.dumrul.rest.models.MAKSymbol

class SymbolSearchTask(
    private val dumrulDatabaseManager: DumrulDatabaseManager,
    private val matchDescription: Boolean,
    private val initialFilterQuery: String,
    private val initialFilterParams: ArrayList<String>,
    private val sortSymbolTypeList: ArrayList<String>,
    private val searchedWord: String,
    private val listener: DataCallback<MAKSymbol>
) : AsyncTask<Void, Void, ArrayList<MAKSymbol>>() {


    override fun doInBackground(vararg params: Void?): ArrayList<MAKSymbol> {
        // Copied so that appending the search arguments never changes the caller's
        // initialFilterParams list.
        var argsList: ArrayList<String> = ArrayList(initialFilterParams)

        val query: StringBuilder = StringBuilder()
        if (initialFilterQuery.length > 0) {
            query.append(initialFilterQuery)
        }

        if (searchedWord.length > 0) {
            if (matchDescription) {
                if (query.isNotEmpty()) {
                    // The parentheses keep the OR inside the existing filter, so a row must still
                    // pass the initial filter and then match either column.
                    query.append(" and (symbolCode like ? or symbolDesc like ? )")
                    argsList.add("%" + searchedWord + "%")
                    argsList.add("%" + searchedWord + "%")
                } else {
                    query.append("symbolCode like ? or symbolDesc like ?")
                    // With no initial filter, its parameters are dropped, not carried over; for
                    // searchedWord "AB" the arguments become ["%AB%", "%AB%"].
                    argsList = arrayListOf("%" + searchedWord + "%", "%" + searchedWord + "%")
                }
            } else {
                if (query.isNotEmpty()) {
                    query.append(" and symbolCode like ?")
                    argsList.add("%" + searchedWord + "%")
                } else {
                    query.append("symbolCode like ?")
                    argsList = arrayListOf("%" + searchedWord + "%")
                }
            }
        }
        if (query.isEmpty()) {
            // With no filter and no search word, the always-true condition still gives a valid
            // clause that returns every row.
            query.append("1=1")
        }

        return dumrulDatabaseManager.getObjectsBySql(
            query.toString(), argsList.toTypedArray(), MAKSymbol::class.java, sortSymbolTypeList.toTypedArray()
        ) as ArrayList<MAKSymbol>
    }

    override fun onPostExecute(result: ArrayList<MAKSymbol>?) {
        // A null result never reaches the listener.
        result?.let { listener.onSuccess(it) }
    }
}
