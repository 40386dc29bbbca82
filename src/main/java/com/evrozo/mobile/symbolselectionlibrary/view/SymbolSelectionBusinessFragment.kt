/*
 * Abstract fragment for picking symbols: a search box, a symbol list, an optional exchange picker
 * shown from the title, and an optional alphabetic side list. onCreate reads the filter and
 * selection options from the arguments. bindViewHolder passes them to the presenter, wires the
 * listeners and triggers the first load through applyExchangeFilter. Results come back through
 * setSymbolListSearched, which fills the adapter and, once per creation, scrolls to a single
 * preselected symbol. The exchangeSelected flag makes the text watcher ignore the text clear that
 * selectExchange causes.
 */
package com.evrozo.mobile.symbolselectionlibrary.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import h.d.d.d.h.business.BusinessFragment
import app.core.fragment.Alignment
import app.core.fragment.FragmentBuilder
import app.core.fragment.FragmentHost
import app.core.fragment.PickerListener
import app.core.fragment.SelectionItem
import com.evrozo.mobile.framework.ui.popup.alert.AlertType
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem
import com.belmenex.dumrul.rest.models.Exchange
import com.belmenex.dumrul.rest.models.MAKSymbol

abstract class SymbolSelectionBusinessFragment<RM : SymbolSelectionResourceManager, VH : SymbolSelectionLayout, VC: SymbolSelectionView,
        BP : SymbolSelectionPresenter<VC, RM>, EV : SymbolSelectionListener>
    : BusinessFragment<RM, VH, VC, BP, EV>(), SymbolSelectionView, PickerListener {

    /**
     * Set in onCreate and cleared by the first result delivery, so the automatic scroll runs at
     * most once per creation.
     */
    private var initialScrollPending = false
    private lateinit var symbolSelectionAdapter: SymbolSelectionAdapter<out SymbolViewHolder>
    private lateinit var alphabeticAdapter: SearchItemAdapter<out RecyclerView.ViewHolder>
    private var cache : HashMap<Any?, Any?>? = null
    private var objectPicker: FragmentHost? = null
    private var selectedExchange: Exchange? = null
    private var selectedSymbolList: ArrayList<String> = arrayListOf()
    /**
     * Default symbol type order handed to the presenter; the SORT_SYMBOL_TYPE_LIST argument can
     * replace it.
     */
    private var sortSymbolTypes: ArrayList<String> = arrayListOf("S", "V", "F", "O")
    /**
     * True between selectExchange clearing the search text and the next text change, which is then
     * ignored.
     */
    private var exchangeSelected = false

    private var singleSelect = false
    private var showCategories = true
    private var searchBySymbolDesc = true
    /**
     * Base filter from the arguments; applyExchangeFilter builds exchange-specific copies and
     * never rewrites this value or its parameters.
     */
    private var initialFilterQuery = ""
    private var initialFilterParams: ArrayList<String> = arrayListOf()
    private var sortSymbolList = false

    /**
     * Last list delivered with replace set; refreshSymbolList shows it again when the search text
     * is too short.
     */
    private var symbolList: ArrayList<MAKSymbol> = arrayListOf()

    private var scrollPosition = Alignment.Middle
    private var layoutManager = LinearLayoutManager(context)

    private fun setupAlphabeticAdapter() {
        // The flag is nullable, so null is treated the same as false.
        if (isAlphabeticEnabled() == true) {
            // If the subclass gives no adapter, the method returns and the side list stays in its
            // default visibility.
            alphabeticAdapter = createAlphabeticAdapter(context) ?: return
            viewHolder.sortListView?.visibility = View.VISIBLE

            viewHolder.sortListView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = alphabeticAdapter
            }

            alphabeticAdapter.setCallback(object : SearchItemAdapter.Callback {})
        }
    }

    private fun applyExchangeFilter(exchange: Exchange?) {
        // An exchangeId of -1 means no exchange, so only the base filter applies. For example,
        // base "symbolType = ?" with ["S"] and exchange 12 becomes "symbolType = ? and exchangeId
        // =?" with ["S", "12"].
        if (exchange != null && exchange.exchangeId != -1) {
            if (initialFilterQuery.isEmpty()) {
                presenter.setInitialFilter(
                    "exchangeId = ?",
                    arrayListOf(exchange.exchangeId.toString())
                )
            } else {
                val query = "$initialFilterQuery and exchangeId =?"
                val params = ArrayList(initialFilterParams)
                params.add(exchange.exchangeId.toString())
                presenter.setInitialFilter(query, params)
            }
            // Each filter change is followed by a full reload so that the list matches the new
            // filter.
            presenter.loadAllSymbols()
        } else {
            presenter.setInitialFilter(initialFilterQuery, initialFilterParams)
            presenter.loadAllSymbols()
        }
    }

    override fun onBindItem(view: View?, item: SelectionItem?, host: FragmentHost?) {
        val exchange = item?.getValue(Exchange::class.java)
        if (exchange != null) {
            // The TextView id comes from model.defaultIconColor; rows whose item holds no Exchange
            // are left unchanged.
            view?.findViewById<TextView>(model.defaultIconColor)?.let { textView ->
                textView.text = exchange.description
            }
        }

    }

    override fun matchScore(
        query: String?,
        item: SelectionItem?,
        host: FragmentHost?
    ): Int {
        // Every picker item gets the same score.
        return 0
    }

    override fun highlightMatch(
        view: View?,
        item: SelectionItem?,
        query: String?,
        host: FragmentHost?
    ) {
    }

    override fun onDismissed(host: FragmentHost?) {

    }

    override fun onActionClicked(action: String?, host: FragmentHost?) {

    }

    override fun updateSelectedSymbolList(selectedList: ArrayList<String>) {
        // Kept locally for later adapter updates and also passed on to the listener.
        this.selectedSymbolList = selectedList
        viewListener.updateSelectedSymbolList(selectedList)
    }

    override fun onSubmit(selection: ArrayList<Any>?, host: FragmentHost?) {
        // Only the first selected element is used, and nothing changes if it is not an Exchange.
        val exchange = selection?.get(0) as? Exchange ?: return
        selectedExchange = exchange
        applyExchangeFilter(exchange)
        // Runs after the filter is applied; it sets exchangeSelected before clearing the search
        // box, so the clear does not start a second reload.
        selectExchange(exchange)
    }

    protected open fun createObjectPicker(): FragmentBuilder {
        // Called once from onCreate; the result is built there and kept in objectPicker.
        return FragmentBuilder(
            childFragmentManager,
            "SORT_CATEGORIES",
            null,
            null,
            false,
            model.selectedIconColorAlt,
            model.defaultColor,
            model.unselectedIconAlt
        ).apply { setPriority(80) }
    }

    protected abstract fun createAlphabeticAdapter(context: Context?) : SearchItemAdapter<out RecyclerView.ViewHolder>?

    override fun bindViewHolder(holder: VH) {

        // Must come before applyExchangeFilter at the end of this method, so the first load uses
        // these options.
        presenter.setFilterOptions(searchBySymbolDesc, initialFilterQuery, initialFilterParams, sortSymbolTypes)

        holder.searchEditText?.setSearchCloseIconDrawable(model.defaultIcon)
        holder.emptyView?.setOnClickListener {
            // Tapping the empty view searches again with the trimmed text, or shows the stored
            // full list if the text is blank.
            val stringObject = holder.searchEditText?.text.toString()
            if (stringObject.trim().isNotEmpty()) {
                presenter.search(holder.searchEditText?.text.toString().trim())
            } else {
                refreshSymbolList()
            }
        }

        holder.titleView?.visibility = if (showCategories) View.VISIBLE else View.GONE

        holder.titleView?.setOnClickListener {
            presenter.showExchangePicker()
        }

        // listView must exist, because it is force-unwrapped; icons are shown only in multi-select
        // mode.
        symbolSelectionAdapter = createSymbolSelectionAdapter(context, singleSelect, holder.listView!!, !singleSelect, model, contract)
        layoutManager = LinearLayoutManager(context)
        holder.listView?.apply {
            layoutManager = this@SymbolSelectionBusinessFragment.layoutManager
            adapter = symbolSelectionAdapter
        }

        holder.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Search starts once the untrimmed text is longer than two characters: "AB" shows
                // the stored list again, while "  A" searches for "A".
                if (!exchangeSelected) {
                    if (editable.toString().length > 2) {
                        presenter.search(editable.toString().trim())
                    } else if (editable.toString().length <= 3) {
                        refreshSymbolList()
                    }
                } else {
                    // Swallows exactly one change, the clear done by selectExchange, and then
                    // resumes normal handling.
                    exchangeSelected = false
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        holder.searchEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
                // The search key only hides the keyboard and consumes the event; searching itself
                // is driven by the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    activity?.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
                    return true
                }
                return false
            }
        })

        setupAlphabeticAdapter()
        // Starts the first load, using the exchange kept from an earlier picker choice, if any.
        applyExchangeFilter(selectedExchange)
    }

    open fun refreshSymbolList() {
        val symbolList = this.symbolList
        // The empty search text passed to the adapter means no match is shown as searched.
        symbolSelectionAdapter.updateData(symbolList, selectedSymbolList, "")
    }

    open fun selectExchange(category: Exchange) {
        exchangeSelected = true
        // The title shows the chosen exchange's code.
        viewHolder.titleView?.text = category.exchangeCode
        viewHolder.searchEditText?.text?.clear()
    }

    protected abstract fun isAlphabeticEnabled() : Boolean?

    protected abstract fun createSymbolSelectionAdapter(
        context: Context?,
        singleSelect: Boolean,
        recyclerView: RecyclerView,
        showIcon: Boolean,
        resourceManager: SymbolSelectionResourceManager,
        viewContract: SymbolSelectionView
    ): SymbolSelectionAdapter<out SymbolViewHolder>

    override fun setSymbolListSearched(replace: Boolean, symbolList: ArrayList<MAKSymbol>, searchedText: String) {
        // When replace is false, the list is shown but not stored, so refreshSymbolList still
        // returns to the last stored list.
        if (replace) {
            this.symbolList = symbolList
        }
        if (sortSymbolList && symbolList.size > 1) {
            // Sorts in place, so when replace is true the stored list is sorted as well.
            symbolList.sortBy { it.symbolCode }
        }
        symbolSelectionAdapter.updateData(symbolList, selectedSymbolList, searchedText)
        if (initialScrollPending) {
            initialScrollPending = false
            viewHolder.listView?.apply {
                // Once laid out, scroll to the single preselected symbol
                post {
                    // Only a single preselected symbol triggers the scroll.
                    if (selectedSymbolList.size == 1) {
                        val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        val visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition
                        // Before layout, no visible positions are known, so the list just jumps
                        // straight to the symbol's index.
                        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
                            layoutManager?.scrollToPosition(symbolSelectionAdapter.indexOfSymbol(selectedSymbolList[0]))
                            return@post
                        }
                        val symbolPosition = symbolSelectionAdapter.indexOfSymbol(selectedSymbolList[0])
                        if (symbolPosition != -1) {
                            // With Middle alignment the symbol is moved to the centre: at index
                            // 40, with items 10 to 20 visible, the list scrolls to 40 - 10/2 = 35
                            // at the top.
                            val scrollCount =
                                symbolPosition - (if (scrollPosition == Alignment.Middle) visibleItemCount / 2 else 0)
                            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollCount, 0)
                        }
                    }
                }
            }
        }
    }

    override fun showBusinessAlert(dialog: DialogData?) {
        // Replaces the dialog's buttons with a single cancel button titled model.filterTitle; a
        // null dialog is left unchanged.
        val data: MutableList<DialogItem> = mutableListOf()
        val singleItem = DialogItem()
        singleItem.text = model.filterTitle
        singleItem.type = ButtonType.ButtonTypeCancel
        data.add(singleItem)
        dialog?.buttons = data
    }

    override fun showDialog(message: String) {
        // Error messages go through a picker dialog from the presenter, which then gets the cancel
        // button.
        val dialog = presenter.createPickerDialog(AlertType.AlertTypeError, message)
        showBusinessAlert(dialog)
    }

    override fun showLoader() {
        viewHolder.loaderView?.show()
    }

    override fun hideLoader() {
        viewHolder.loaderView?.hide()
    }

    override fun showObjectPickerDialog(initialList: List<Exchange>) {
        val allList = initialList

        // Before onCreate has built the picker, both calls do nothing.
        objectPicker?.setSavedArguments(allList.toTypedArray())
        objectPicker?.reset()
    }

    open fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache when the view is destroyed.
        clearCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation schedules one scroll to the preselected symbol.
        initialScrollPending = true
        val arguments = arguments
        if (arguments != null) {
            val showCategories = arguments.getBoolean("CATEGORIES", true)
            val initialFilterQuery = arguments.getString("INITIAL_FILTER_QUERY", "")
            this.showCategories = showCategories
            this.initialFilterQuery = initialFilterQuery

            searchBySymbolDesc = arguments.getBoolean("SEARCH_SYMBOL_BY_DESC", true)
            singleSelect = arguments.getBoolean("single_select", false)
            // A missing list argument keeps the current default, not an empty list.
            initialFilterParams =
                arguments.getStringArrayList("INITIAL_FILTER_PARAMS") ?: initialFilterParams
            sortSymbolTypes =
                arguments.getStringArrayList("SORT_SYMBOL_TYPE_LIST") ?: sortSymbolTypes
            sortSymbolList = arguments.getBoolean("SORT_SYMBOL_LIST", false)
            selectedSymbolList = arguments.getStringArrayList("symbol_list") ?: arrayListOf()
        }
        // Built after the arguments are read.
        this.objectPicker = createObjectPicker().build()
    }

}
