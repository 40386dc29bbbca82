/*
 * A base fragment for a currency converter screen that ties view-holder widgets to a presenter and
 * runs two bottom picker dialogs, one single-select and one multi-select. onCreate restores the
 * selected currency code, the entered amount and the buy/sell side from saved state into the
 * presenter, then builds both dialogs. onSaveInstanceState writes the same three keys back. Clicks
 * on the containers switch the presenter's side or open a picker. Picker callbacks are routed by
 * dialog tag ("CURRENCY_OPTIONS" or "MULTI_CURRENCY_OPTIONS") either to the presenter or to hooks
 * that subclasses implement, along with the adapter and dialog resource ids. The presenter answers
 * through the view methods at the end, which update the loader, texts, colours and rates.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import h.d.d.d.h.business.BusinessFragment
import app.core.fragment.FragmentBuilder
import app.core.fragment.FragmentHost
import app.core.fragment.PickerListener
import app.core.fragment.SelectionItem
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import app.model.order.OrderSide2
import app.model.currency.CurrencyData
import app.model.currency.CurrencyInfo

abstract class MCCBusinessFragment<RM : CurrencyConverterResources, VH : CurrencyConverterBaseView, VC : CurrencyConverterMvpView, BP : CurrencyConverterPresenter<VC, RM>, VE : CurrencyConverterContract> : BusinessFragment<RM, VH, VC, BP, VE>(), CurrencyConverterMvpView, PickerListener {
    //region VARIABLES
    private var _multiCurrencyPickerDialog: FragmentHost? = null
    private var _currencyPickerDialog: FragmentHost? = null
    //endregion

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CURRENCY_CODE"))
                // The "TRY" default is used only when the key exists but holds null, since
                // containsKey already ruled out a missing key.
                presenter.setSelectedCurrencyCode(savedInstanceState.getString("CURRENCY_CODE", "TRY"))

            if (savedInstanceState.containsKey("CURRENCY_AMOUNTS"))
                // The restored value is the amount typed into the search field, which the
                // presenter keeps as its exchange rate.
                presenter.setExchangeRate(savedInstanceState.getDouble("CURRENCY_AMOUNTS", 1.0))

            if (savedInstanceState.containsKey("CURRENCY_SELECT_TYPE"))
                // The cast relies on onSaveInstanceState having written a OrderSide2
                // under this key.
                presenter.setSelectionType(savedInstanceState.getSerializable("CURRENCY_SELECT_TYPE") as OrderSide2)
        }

        // Both builders call the abstract resource getters, so subclasses must be able to answer
        // them during onCreate, before any view exists.
        _currencyPickerDialog = createCurrencyDialog().build()
        _multiCurrencyPickerDialog = createMultiCurrencyDialog().build()
    }

    /**
     * Only asks the presenter to show the selected currency again, and subclasses may override it.
     */
    open fun unsubscribe() {
        presenter.showSelectedCurrency()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("CURRENCY_CODE", presenter.selectedCurrencyCode)
        outState.putDouble("CURRENCY_AMOUNTS", presenter.exchangeRate)
        outState.putSerializable("CURRENCY_SELECT_TYPE", presenter.selectionType)

        super.onSaveInstanceState(outState)
    }

    override fun bindViewHolder(viewHolder: VH) {
        // Widgets are read through this.viewHolder rather than the parameter, and each is
        // nullable, so a layout that lacks one simply skips its wiring.
        val currencyList = this.viewHolder.currencyList
        if (currencyList != null) {
            currencyList.setHasFixedSize(true)
            currencyList.layoutManager = LinearLayoutManager(currencyList.context)
            currencyList.adapter = createAdapter()
        }

        this.viewHolder.confirmButton?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                val currencyLists = presenter.currencyLists
                // With no lists from the presenter, the click does nothing.
                if (currencyLists.isNotEmpty()) {
                    // Index 1 (the configured currencies) is preselected; index 0 (all currencies) becomes the dialog's options.
                    _multiCurrencyPickerDialog?.setSelectedItems(currencyLists[1].toTypedArray())

                    _multiCurrencyPickerDialog?.setSavedArguments(currencyLists[0].toTypedArray())

                    // The options and the preselection are handed to the dialog before reset() is
                    // called.
                    _multiCurrencyPickerDialog?.reset()
                }
            }
        })

        this.viewHolder.rateContainer?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // Tapping the rate container selects BUY and the list container selects SELL; the
                // presenter decides how the UI follows, for example through uiCheck.
                presenter.updateSelectionType(OrderSide2.BUY)
            }
        })

        this.viewHolder.listContainer?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                presenter.updateSelectionType(OrderSide2.SELL)
            }
        })

        this.viewHolder.selectionContainer?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // The single-select picker is refilled with the presenter's current available
                // currencies on every open.
                _currencyPickerDialog?.setSavedArguments(presenter.availableCurrencies.toTypedArray())

                _currencyPickerDialog?.reset()
            }
        })

        this.viewHolder.searchField?.background = null

        // The field is prefilled before the watcher is attached, so this setText does not call
        // setExchangeRateAndRefresh.
        this.viewHolder.searchField?.setText(presenter.exchangeRate.toString())

        this.viewHolder.searchField?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Non-empty text is parsed as a double. Input such as "." or "-" throws, the
                // exception is swallowed and the previous rate stays. Text such as "2.5" refreshes
                // with 2.5.
                if (editable.length > 0) {
                    try {
                        presenter.setExchangeRateAndRefresh(editable.toString().toDouble())
                    } catch (e: Exception) {

                    }
                    return
                }

                // A cleared field sets the rate to 1.0 even though the field itself stays empty
                // until Done is pressed.
                presenter.setExchangeRateAndRefresh(1.0)
            }
        })

        this.viewHolder.searchField?.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // On Done with an empty field, the text is refilled with the presenter's rate,
                // typically "1.0" after a clear. That setText fires the watcher again with the
                // same value.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text: CharSequence? = this@MCCBusinessFragment.viewHolder.searchField?.text
                    if (text == null || text.length == 0) {
                        val searchField: AppCompatEditText? = this@MCCBusinessFragment.viewHolder.searchField

                        if (searchField != null) {
                            val exchangeRate = presenter.exchangeRate
                            searchField.setText(exchangeRate.toString())
                        }
                    }
                }
                // Returning false leaves the Done action unconsumed, so the default editor
                // handling still runs.
                return false
            }
        })
    }

    protected abstract fun createAdapter(): CurrencyRateAdapter<out CurrencyViewHolder>

    protected abstract fun getMultiCurrencyTitleRes(): Int

    protected abstract fun getMultiCurrencyItemRes(): Int

    protected abstract fun getMultiCurrencyButtonRes(): Int

    protected abstract fun onMultiCurrencyItemSelected(view: View, item: CurrencyData)

    protected abstract fun getCurrencyTitleRes(): Int

    protected abstract fun getCurrencyItemRes(): Int

    protected abstract fun getCurrencyButtonRes(): Int

    protected abstract fun onCurrencyItemSelected(view: View, item: CurrencyData)

    protected open fun createCurrencyDialog(): FragmentBuilder {
        // The tag passed here is the one the picker callbacks below switch on. This builder
        // differs from the multi-currency one only in tag, boolean flag and resource ids.
        val currencyDialogBuilder = FragmentBuilder(childFragmentManager, "CURRENCY_OPTIONS", null, null, false, getCurrencyTitleRes(), getCurrencyItemRes(), getCurrencyButtonRes())
        return currencyDialogBuilder.setPriority(Gravity.BOTTOM)
    }

    protected open fun createMultiCurrencyDialog(): FragmentBuilder {
        val currencyDialogBuilder = FragmentBuilder(childFragmentManager, "MULTI_CURRENCY_OPTIONS", null, null, true, getMultiCurrencyTitleRes(), getMultiCurrencyItemRes(), getMultiCurrencyButtonRes())
        return currencyDialogBuilder.setPriority(Gravity.BOTTOM)
    }

    override fun onActionClicked(buttonTag: String, objectPickerDialog: FragmentHost) {
        val tag = objectPickerDialog.tag
        // Picker callbacks from a dialog without a tag are ignored, as in the other callbacks
        // below.
        if (tag == null) return

        when (tag) {
            "MULTI_CURRENCY_OPTIONS" ->
                when (buttonTag) {
                    // OK submits the ticked currencies (a multi-select picker: a tap only ticks).
                    "DIALOG_OK" -> objectPickerDialog.submitSelection()
                }
            "CURRENCY_OPTIONS" -> {
            }
        }
    }

    /**
     * Called per row while a picker binds its items. The row's value is read as CurrencyData and
     * binding is left to the subclass hook for that dialog.
     */
    override fun onBindItem(view: View, item: SelectionItem, objectPickerDialog: FragmentHost) {
        val tag = objectPickerDialog.tag
        if (tag == null) return

        when (tag) {
            "MULTI_CURRENCY_OPTIONS" -> {
                val multiCurrencyData = item.getValue(CurrencyData::class.java)
                onMultiCurrencyItemSelected(view, multiCurrencyData)
            }
            "CURRENCY_OPTIONS" -> {
                val currencyData = item.getValue(CurrencyData::class.java)
                onCurrencyItemSelected(view, currencyData)
            }
        }
    }

    override fun onSubmit(selectedItems: ArrayList<Any?>, objectPickerDialog: FragmentHost) {
        val tag = objectPickerDialog.tag
        if (tag == null) return

        when (tag) {
            "MULTI_CURRENCY_OPTIONS" -> {
                // The whole selection is handed over in one unchecked cast, so each element is
                // expected to be a CurrencyData.
                presenter.setCurrencyCodes(selectedItems as MutableList<CurrencyData>)
            }
            "CURRENCY_OPTIONS" -> {
                // The single picker is expected to submit at least one item, and only the first is
                // used.
                val currencyData = selectedItems[0] as CurrencyData
                presenter.selectCurrency(currencyData)
            }
        }
    }

    override fun highlightMatch(view: View, item: SelectionItem, filterText: String, objectPickerDialog: FragmentHost) {
    }

    /**
     * Every item scores 0, and highlighting and dismissal are no-ops.
     */
    override fun matchScore(s: String?, item: SelectionItem, objectPickerDialog: FragmentHost): Int {
        return 0
    }

    override fun onDismissed(objectPickerDialog: FragmentHost) {
    }

    //endregion

    //region FUNCTIONS

    override fun hideLoader() {
        viewHolder.loader?.hide()
    }

    override fun setCurrencyCode(selectionCurrencyCode: String) {
        viewHolder.valueText?.text = selectionCurrencyCode
    }

    override fun setCurrencyData(currencyResultList: List<CurrencyInfo>, selectionType: OrderSide2) {
        // Rates go through createAdapter(), so the subclass decides which adapter instance
        // receives them.
        createAdapter().updateRates(currencyResultList, selectionType)
    }

    override fun uiCheck(selectedType: OrderSide2) {
        // For BUY, the title and flag take the buy colour while the code text and icon take the
        // sell colour. Any other side swaps the pairs. A null model colour leaves its pair
        // unchanged.
        when (selectedType) {
            OrderSide2.BUY -> {
                val buyColor = model.buyColor
                if (buyColor != null) {
                    viewHolder.titleText?.setTextColor(buyColor)

                    viewHolder.flagImage?.setColorFilter(buyColor)
                }

                val sellColor = model.sellColor
                if (sellColor != null) {
                    viewHolder.codeText?.setTextColor(sellColor)

                    viewHolder.iconImage?.setColorFilter(sellColor)
                }
            }

            else -> {
                val buyColor = model.buyColor
                if (buyColor != null) {
                    viewHolder.codeText?.setTextColor(buyColor)

                    viewHolder.iconImage?.setColorFilter(buyColor)
                }

                val sellColor = model.sellColor
                if (sellColor != null) {
                    viewHolder.titleText?.setTextColor(sellColor)

                    viewHolder.flagImage?.setColorFilter(sellColor)
                }
            }
        }
    }

    override fun showLoader() {
        viewHolder.loader?.show()
    }

    override fun showBusinessAlert(dialogData: DialogData?) {
        // Alerts are forwarded unchanged to the hosting view listener.
        viewListener.showBusinessAlert(dialogData)
    }

    //endregion
}
