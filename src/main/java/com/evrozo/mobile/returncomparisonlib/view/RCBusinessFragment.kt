/*
 * Drives a return-comparison screen in which the user enters an amount and either picks a preset
 * period or a custom start and end date, then asks the presenter for wealth data for the current
 * symbol. Clicks and the keyboard Done action flow through onClick, onSelectEnum or
 * applyDateRangeSymbol to presenter.getWealthData, whose answer comes back in setWealthList. That
 * method fills up to five labelled rows and feeds comma-separated values and percentages to the
 * chart view. The amount, dates, chosen period and symbol are held in fields shared by these
 * paths, and the date fields are seeded in onCreate before bindViewHolder shows them.
 */
package com.evrozo.mobile.returncomparisonlib.view

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.evrozo.mobile.framework.ui.popup.alert.AlertType
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem
import com.evrozo.mobile.framework.ui.popup.date.DatePicker
import com.evrozo.mobile.framework.ui.popup.date.DateSelectListener
import com.evrozo.mobile.uiframework.widgets.MtxTextView
import com.belmenex.dumrul.rest.models.wealth.Wealth
import com.belmenex.dumrul.rest.models.wealth.WealthEnum
import app.support.DateUtils
import app.support.DecimalFormats
import h.d.d.d.h.business.BusinessFragment
import java.text.Format
import java.util.Calendar
import java.util.Date

/**
 * Generic base for the screen; subclasses supply the model, view holder, presenter and navigator
 * types, and this class listens to its own clicks.
 */
abstract class RCBusinessFragment<RM: ReturnComparisonModel, VH: ReturnComparisonViewHolder, VC: ReturnComparisonView, BP: ReturnComparisonPresenter<VC, RM>, VE: ReturnComparisonNavigator> : BusinessFragment<RM, VH, VC, BP, VE>(), ReturnComparisonView, View.OnClickListener {

    /**
     * Start and end of the custom range, parsed from or written to titleText and subtitleText as
     * dd.MM.yyyy.
     */
    private var myStartDate: Date? = null
    private var myEndDate: Date? = null
    /**
     * Rewritten on every computedCal call, so it holds the last computed start date rather than a
     * user choice.
     */
    private var selectedCal: Calendar? = null
    private val decimalFormat: Format = DecimalFormats.createDecimalFormat(2, '.')
    /**
     * Kept as text and parsed to a Double in setWealthList as the base for each percentage.
     */
    private var amount = "1000"
    private var selectedEnum = WealthEnum.DAILY
    /**
     * Empty until onRefreshSymbol or refreshSymbol is called.
     */
    private var symbol = ""
    private var wealthRates: List<Wealth> = listOf()

    /**
     * Builds an error dialog whose only button is a cancel button labelled from the model.
     */
    private fun prepareAlert(title: String, message: String) = DialogData()
            .apply {
                this.title = title
                this.message = message
                this.type = AlertType.AlertTypeError
                this.buttons = mutableListOf<DialogItem>().apply {
                    add(DialogItem().apply {
                        text = model.cancelButtonText
                        type = ButtonType.ButtonTypeCancel
                    })
                }
            }

    /**
     * Resolves a theme attribute to its colour value; with no context nothing is resolved and the
     * TypedValue's data keeps its default.
     */
    private fun getColor(color: Int) = TypedValue().apply { context?.theme?.resolveAttribute(color, this, true) }.data

    /**
     * Returns now shifted by value in the unit of the period: days for DAILY and SEVENDAYS, months
     * for THIRTYDAYS, years for FIFTYTWOWEEKS, and no shift for any other value. For example
     * SEVENDAYS with -7 gives seven days ago.
     */
    private fun computedCal(enumm: WealthEnum, value: Int): Date? {
        selectedCal = Calendar.getInstance()
        when (enumm) {
            WealthEnum.DAILY, WealthEnum.SEVENDAYS -> selectedCal?.add(Calendar.DAY_OF_MONTH, value)
            WealthEnum.THIRTYDAYS -> selectedCal?.add(Calendar.MONTH, value)
            WealthEnum.FIFTYTWOWEEKS -> selectedCal?.add(Calendar.YEAR, value)
            else -> { /* do nothing */ }
        }
        return selectedCal?.time
    }

    /**
     * Requests data for the dates shown in the two date labels, sending null as the period; an
     * empty amount only shows a toast.
     */
    private fun applyDateRangeSymbol() {
        if (viewHolder.editText?.text.isNullOrEmpty()) {
            Toast.makeText(context, model.amountErrorMessage, Toast.LENGTH_SHORT).show()
        } else {
            amount = viewHolder.editText?.text.toString().trim()
            myStartDate = DateUtils.parseDate("dd.MM.yyyy", viewHolder.titleText?.text.toString())
            myEndDate = DateUtils.parseDate("dd.MM.yyyy", viewHolder.subtitleText?.text.toString())

            presenter.getWealthData(symbol, amount, myStartDate, myEndDate, null)
        }
    }

    /**
     * Same as the date-range request but sends the selected period and null dates, so the server
     * side picks the range.
     */
    private fun applyEnumSymbol() {
        if (viewHolder.editText?.text.isNullOrEmpty()) {
            Toast.makeText(context, model.amountErrorMessage, Toast.LENGTH_SHORT).show()
        } else {
            amount = viewHolder.editText?.text.toString().trim()
            presenter.getWealthData(symbol, amount, null, null, selectedEnum)
        }
    }

    /**
     * A null view leaves the keyboard as it is, since its window token is needed.
     */
    private fun hideKeyboard(context: Context, view: View?) {
        view?.apply { (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0) }
    }

    /**
     * Shows today as end and the computed start, then moves the highlight from the other period
     * buttons and the date labels to the tapped button before requesting data.
     */
    private fun onSelectEnum(view: MtxTextView?, enumm: WealthEnum, value: Int) {
        viewHolder.subtitleText?.text = DateUtils.formatDate("dd.MM.yyyy", Date())
        viewHolder.titleText?.text = DateUtils.formatDate("dd.MM.yyyy", computedCal(enumm, value))

        selectedEnum = enumm
        resetButtonColors()
        resetDateColors()

        view?.setTextColor(getColor(model.selectedColor))

        applyEnumSymbol()
    }

    /**
     * flag is true when the start label (titleText) was tapped, so the picked date replaces the
     * start and the other date is read from the opposite label.
     */
    private fun showDatePicker(view: TextView, flag: Boolean) {
        DatePicker()
                .apply {
                    setListener(object : DateSelectListener {
                        override fun onDateSelected(date: Date) {
                            val dateA = if (flag) date else DateUtils.parseDate("dd.MM.yyyy", viewHolder.titleText?.text.toString())
                            val dateB = if (flag.not()) date else DateUtils.parseDate("dd.MM.yyyy", viewHolder.subtitleText?.text.toString())

                            // The picked date is written to the label only when DateUtils.isAfter
                            // holds for the start and end pair; otherwise an error alert is shown
                            // and the label keeps its text.
                            if (DateUtils.isAfter(dateA, dateB)) {
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                                view.text = DateUtils.formatDate("dd.MM.yyyy", calendar.time)
                            } else showBusinessAlert(prepareAlert(model.errorTitle, model.errorMessage))
                        }

                    })
                    onCalendarSet(Calendar.getInstance())
                    // Opens the picker on the date already shown in the tapped label.
                    calendar = Calendar.getInstance().apply { time = DateUtils.parseDate("dd.MM.yyyy", view.text.toString()) }
                    showDatePickerr(this)
                }

    }

    private fun resetDateColors() {
        viewHolder.titleText?.setTextColor(getColor(model.defaultColor))
        viewHolder.subtitleText?.setTextColor(getColor(model.defaultColor))
    }

    private fun setDateSelectedColors() {
        viewHolder.titleText?.setTextColor(getColor(model.selectedColor))
        viewHolder.subtitleText?.setTextColor(getColor(model.selectedColor))
    }

    /**
     * Initial fill: highlights the one-day button, shows the seeded dates and amount, styles the
     * chart and makes the first request by period.
     */
    private fun setInformations() {
        resetButtonColors()
        viewHolder.footerText?.setTextColor(getColor(model.selectedColor))

        viewHolder.titleText?.text = DateUtils.formatDate("dd.MM.yyyy", myStartDate)
        viewHolder.subtitleText?.text = DateUtils.formatDate("dd.MM.yyyy", myEndDate)
        viewHolder.editText?.setText(amount)

        setChartDesign()

        // Pressing Done on the amount field hides the keyboard and re-requests by the selected
        // period, even when a custom range was in use.
        viewHolder.editText?.setOnEditorActionListener{
            v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(context!!, v?.rootView)
                applyEnumSymbol()
                return@setOnEditorActionListener true
            }
            false
        }

        applyEnumSymbol()
    }

    private fun setChartDesign() {
        viewHolder.chartView?.chartBgColor = model.chartBgColor
        viewHolder.chartView?.dashedLineColor = model.dashedLineColor
        viewHolder.chartView?.profitColor = model.profitColor
        viewHolder.chartView?.lostColor = model.lostColor
        viewHolder.chartView?.labelColor = model.defaultColor
    }

    /**
     * Maps a list position to a row: index 0 fills extraText and footerValueText, indices 1 to 4
     * fill fixed view pairs, and any higher index changes no view.
     */
    private fun setWealthValues(wealth: Wealth, wealthRate: Double, index: Int) {
        when(index) {
            0 -> viewHolder.apply {
                extraText?.text = wealth.symbol
                footerValueText?.text = "(%" + decimalFormat.format(wealthRate) + ")"
                // A negative rate uses the loss colour; zero and positive use the profit colour.
                footerValueText?.setTextColor(if (wealthRate < 0) this@RCBusinessFragment.getColor(model.lostColor) else this@RCBusinessFragment.getColor(model.profitColor))
            }
            1 -> viewHolder.apply {
                setWealthValues(detailValueText,detailText, wealth, wealthRate)
            }
            2 -> viewHolder.apply {
                setWealthValues(secondaryText,lostRatioText, wealth, wealthRate)
            }
            3 -> viewHolder.apply {
                setWealthValues(profitRatioText,lostText, wealth, wealthRate)
            }
            4 -> viewHolder.apply {
                setWealthValues(profitText,legendText, wealth, wealthRate)
            }
        }
    }

    private fun resetButtonColors() {
        viewHolder.footerText?.setTextColor(getColor(model.defaultColor))
        viewHolder.valueText?.setTextColor(getColor(model.defaultColor))
        viewHolder.changeText?.setTextColor(getColor(model.defaultColor))
        viewHolder.dateText?.setTextColor(getColor(model.defaultColor))
    }

    private fun setWealthValues(view1: MtxTextView?, view2: MtxTextView?, wealth: Wealth, wealthRate: Double) {
        // Shows the description when it is non-empty, otherwise the symbol.
        view1?.text = if (wealth.description != null && wealth?.description?.isNotEmpty()!!) wealth?.description else wealth.symbol
        // The rate appears as "(%" plus the formatted number plus ")", for example "(%10.00)" if
        // the format gives two decimals.
        view2?.text = "(%" + decimalFormat.format(wealthRate) + ")"
        view2?.setTextColor(if (wealthRate < 0) getColor(model.lostColor) else getColor(model.profitColor))
    }

    /**
     * Registers this fragment as click listener for the period buttons, date controls and retry
     * arrow, sets chart heights from the model, then runs setInformations.
     */
    override fun bindViewHolder(viewHolder: VH) {
        this.viewHolder.footerText?.setOnClickListener(this)
        this.viewHolder.changeText?.setOnClickListener(this)
        this.viewHolder.valueText?.setOnClickListener(this)
        this.viewHolder.dateText?.setOnClickListener(this)

        this.viewHolder.iconImage?.setOnClickListener(this)
        this.viewHolder.titleText?.setOnClickListener(this)
        this.viewHolder.subtitleText?.setOnClickListener(this)
        this.viewHolder.arrowImage?.setOnClickListener(this)

        this.viewHolder.chartView?.apply {
            setHeightActive(model.heightActive)
            setExternalChartHeight(model.externalChartHeight)
        }

        setInformations()
    }

    /**
     * Sets the symbol and requests data at once; refreshSymbol below only stores it.
     */
    fun onRefreshSymbol(dumrulSymbol: String) {
        symbol = dumrulSymbol

        applyEnumSymbol()
    }

    fun refreshSymbol(dumrulSymbol: String) {
        symbol = dumrulSymbol
    }

    /**
     * Views are matched by identity against the holder's fields, so each branch needs those fields
     * to be the views that got this listener.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it) {
                this.viewHolder.footerText -> onSelectEnum(this.viewHolder.footerText, WealthEnum.DAILY, -1)
                this.viewHolder.changeText -> onSelectEnum(this.viewHolder.changeText, WealthEnum.SEVENDAYS, -7)
                this.viewHolder.valueText -> onSelectEnum(this.viewHolder.valueText, WealthEnum.THIRTYDAYS, -1)
                this.viewHolder.dateText -> onSelectEnum(this.viewHolder.dateText, WealthEnum.FIFTYTWOWEEKS, -1)

                // Switches to custom-range mode: highlights the date labels, clears the period
                // buttons and requests by dates.
                this.viewHolder.iconImage -> {
                    setDateSelectedColors()
                    resetButtonColors()
                    applyDateRangeSymbol()
                }

                this.viewHolder.titleText, this.viewHolder.subtitleText -> {
                    showDatePicker(it as TextView, this.viewHolder.titleText == it)
                }

                this.viewHolder.arrowImage -> viewListener.onRetry()

                else -> { /* do nothing */ }
            }
        }
    }

    override fun onViewAttached(isTokenEmpty: Boolean, retryButtonClicked: Boolean) {
        super.onViewAttached(isTokenEmpty, retryButtonClicked)
    }

    /**
     * A null list hides the result container; otherwise rows and chart are rebuilt from the list.
     */
    override fun setWealthList(list: List<Wealth>?) {
        if (list != null) {
            viewHolder.containerLayout?.visibility = View.VISIBLE
            wealthRates = list

            val valuesBuilder = StringBuilder()
            val ratesBuilder = StringBuilder()

            // Iterates from the last item down to index 0, appending a comma after every item
            // except index 0, so three items give "v2,v1,v0" with no trailing comma.
            for ((index, value) in wealthRates.withIndex().reversed()) {
                valuesBuilder.append(decimalFormat.format(value.wealth))
                if (index>0) valuesBuilder.append(",")

                val wealth = amount.toDouble()
                // Percentage change against the entered amount: with amount 1000 and a value of
                // 1100 the rate is (1100-1000)*100/1000 = 10.
                val wealthRate = ((value.wealth-wealth)*100)/wealth
                ratesBuilder.append(decimalFormat.format(wealthRate))
                if (index>0) ratesBuilder.append(",")

                setWealthValues(value, wealthRate, index)
            }

            // Passes both comma-separated strings to the chart page in the same order.
            viewHolder.chartView?.loadChart("bar_chart_return_comparison.html", valuesBuilder.toString(), ratesBuilder.toString())

        } else {
            viewHolder.containerLayout?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the default one-day range: end is now and start is one day earlier, matching
        // selectedEnum.
        selectedCal = Calendar.getInstance()
        myEndDate = selectedCal?.time
        myStartDate = computedCal(WealthEnum.DAILY, -1)
    }
}
