/*
 * Shared base for the money incomes filter screen. It wires the view holder's rows to the
 * presenter and the view listener, and runs two single-choice picker dialogs: one lists every
 * ValueCode value and the other every TimeSpan value. The dialogs are built in onCreate and told
 * apart only by their tag strings, which onBindItem and onSubmit compare against. Subclasses
 * supply the dialogs' layouts and titles and handle item binding. A date range picker limited to
 * the past year reports each change to the presenter as start and end strings, and the presenter
 * updates the screen through the set and period-view methods.
 */
package com.evrozo.prime.view.moneyincomes.filter

import android.os.Bundle
import android.view.View
import app.core.fragment.FragmentBuilder
import app.core.fragment.FragmentHost
import app.core.fragment.PickerListener
import app.core.fragment.SelectionItem
import app.moneyflow.model.ErrorCode
import app.moneyflow.model.TimeSpan
import app.moneyflow.model.ValueCode
import h.d.d.d.h.business.BusinessFragment
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker
import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel
import java.util.Calendar
import java.util.Date

abstract class MoneyIncomesFilterBusinessFragment<RM : MoneyIncomesDisplayModel,
        VH : BaseFilterFragment, VC : MoneyIncomesFilterView,
        BP : MoneyIncomesFilterPresenter<VC, RM>, VE : MoneyIncomesFilterCallback> : BusinessFragment<RM, VH, VC, BP, VE>(), MoneyIncomesFilterView, PickerListener {

    /**
     * These hold the built dialogs so that every later click fills and reopens the same instance.
     */
    private var symbolTypesDialog: FragmentHost? = null
    private var periodDialog: FragmentHost? = null

    /**
     * Routes each item bound in a picker to the matching abstract handler by comparing the
     * dialog's tag with the builders' tag strings. A dialog with any other tag binds nothing here.
     * The item's value is read as the enum type that its dialog was filled with.
     */
    override fun onBindItem(view: View, item: SelectionItem, objectPickerDialog: FragmentHost) {
        if(objectPickerDialog.tag.equals("MONEY_INCOMES_SYMBOL_TYPES_DIALOG")){
            val valueCode: ValueCode = item.getValue(ValueCode::class.java)
            onSymbolTypeSelected(view, valueCode)
        }
        else if( objectPickerDialog.tag.equals("MONEY_INCOMES_PERIOD_DIALOG_DIALOG")){
            val timeSpan : TimeSpan = item.getValue(TimeSpan::class.java)
            onPeriodItemSelected(view, timeSpan)
        }
    }
    protected abstract fun onSymbolTypeSelected(view: View, valueCode: ValueCode)
    protected abstract fun onPeriodItemSelected(view: View, timeSpan: TimeSpan)
    protected abstract val symbolTypesDialogTitle:Int
    protected abstract val symbolTypesDialogLayout:Int
    protected abstract val symbolTypesDialogItemLayout:Int
    protected abstract val periodDialogTitle:Int
    protected abstract val periodDialogItemLayout:Int
    protected abstract val periodDialogLayout:Int

    override fun onDismissed(objectPickerDialog: FragmentHost) {

    }

    override fun highlightMatch(view: View, item: SelectionItem, filterText: String, objectPickerDialog: FragmentHost) {

    }

    /**
     * Every item scores 0 and highlightMatch does nothing, so typing a filter gives no ranking or
     * highlighting.
     */
    override fun matchScore(text: String, item: SelectionItem, objectPickerDialog: FragmentHost): Int {
        return 0
    }

    /**
     * Subclasses may override this, but the tag must stay MONEY_INCOMES_PERIOD_DIALOG_DIALOG or
     * onBindItem and onSubmit stop recognising the dialog. After the manager and tag, the builder
     * takes two nulls and false, then the layout, item layout and title from the abstract
     * properties.
     */
    protected open fun buildPeriodDialog() : FragmentBuilder {
        val periodDialogBuilder = FragmentBuilder(getChildFragmentManager(),
                "MONEY_INCOMES_PERIOD_DIALOG_DIALOG",
                null,
                null,
                false,
                periodDialogLayout,
                periodDialogItemLayout,
                periodDialogTitle)
        periodDialogBuilder.setPriority(80)
        return periodDialogBuilder
    }

    /**
     * This mirrors buildPeriodDialog with the same priority of 80. Its tag must stay
     * MONEY_INCOMES_SYMBOL_TYPES_DIALOG for the same routing reason.
     */
    protected open fun buildSymbolTypesDialog() : FragmentBuilder {
        val symbolTypesDialogBuilder = FragmentBuilder(getChildFragmentManager(),
                "MONEY_INCOMES_SYMBOL_TYPES_DIALOG",
                null,
                null,
                false,
                symbolTypesDialogLayout,
                symbolTypesDialogItemLayout,
                symbolTypesDialogTitle)
        symbolTypesDialogBuilder.setPriority(80)
        return symbolTypesDialogBuilder
    }

    /**
     * The dialogs are built once, after super.onCreate. Until then both fields are null and the click
     * handlers' ?. calls do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        periodDialog = buildPeriodDialog().build()
        symbolTypesDialog = buildSymbolTypesDialog().build()
    }

    /**
     * Passes only the first selected item to the presenter, cast to its dialog's enum type. The
     * list must hold at least one item of that type.
     */
    override fun onSubmit(selectedItems: ArrayList<Any>, objectPickerDialog: FragmentHost) {
        if (objectPickerDialog.tag.equals("MONEY_INCOMES_SYMBOL_TYPES_DIALOG")) presenter.selectSymbolType(selectedItems[0] as ValueCode)
        else if (objectPickerDialog.tag.equals("MONEY_INCOMES_PERIOD_DIALOG_DIALOG")) presenter.selectPeriod(selectedItems[0] as TimeSpan)
    }


    /**
     * Starts the icons in the same set that setSelectDateActive(true) applies, then attaches the
     * row listeners and sets up the date range picker.
     */
    override fun bindViewHolder(viewHolder: VH) {
        viewHolder.symbolTypeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.netIcon, null)
        viewHolder.periodText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.netIcon, null)
        viewHolder.endDateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.sellIcon, null)

        // Going back uses the view listener, while the session row asks the presenter to apply the
        // filter.
        viewHolder.filterLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                viewListener.onBack()
            }
        })

        viewHolder.sessionLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                presenter.applyFilter()
            }
        })

        // While this row is enabled (see passivePeriodView), a tap only reports PERIOD_FILTER_INFO
        // and opens no dialog.
        viewHolder.periodLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                viewListener.onMoneyIncomesFilterError(ErrorCode.PERIOD_FILTER_INFO)
            }
        })


        viewHolder.dateRangeLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Refills the dialog with every ValueCode value and marks the presenter's current
                // symbol types before reset. Each opening therefore shows the latest selection.
                symbolTypesDialog?.setSavedArguments(ValueCode.values())
                symbolTypesDialog?.setSelectedItems(presenter.getSymbolTypes().toTypedArray())
                symbolTypesDialog?.reset()

            }
        })

        viewHolder.endDateText?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Switches the colours to the period state first, then opens the period dialog the
                // same way with every TimeSpan value and the presenter's selected periods.
                setSelectDateActive(false)
                periodDialog?.setSavedArguments(TimeSpan.values())
                periodDialog?.setSelectedItems(presenter.getSelectedPeriods().toTypedArray())
                periodDialog?.reset()
            }
        })

        viewHolder.symbolTypeLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setSelectDateActive(true)
            }
        })

        // Both ends may range from one year before now up to now. The max dates come from fresh
        // instances, and only after that is calendar moved back one year for the min dates.
        var calendar = Calendar.getInstance()
        viewHolder.dateRangePicker?.setMaxEndDate(Calendar.getInstance().getTime())
        viewHolder.dateRangePicker?.setMaxStartDate(Calendar.getInstance().getTime())

        calendar.add(Calendar.YEAR,-1)
        viewHolder.dateRangePicker?.setMinEndDate(calendar.getTime())
        viewHolder.dateRangePicker?.setMinStartDate(calendar.getTime())

        // A change at either end sends both current strings, so the presenter always receives the
        // full range.
        viewHolder.dateRangePicker?.setEventListener(object : MtxDoubleDatePicker.DatePickerListener {
            override fun onStartDateSelected(newDate: Date?) {
                presenter.setDateRange(viewHolder.dateRangePicker?.getStartDateString(), viewHolder.dateRangePicker?.getEndDateString())
            }

            override fun onEndDateSelected(newDate: Date?) {
                presenter.setDateRange(viewHolder.dateRangePicker?.getStartDateString(), viewHolder.dateRangePicker?.getEndDateString())
            }

            override fun onSeparatorClicked(newStartDate: Date?, newEndDate: Date?) {

            }

            // Only the two ordering errors are forwarded to the listener. A null error or any
            // other validation error is ignored.
            override fun onValidationError(error: MtxDoubleDatePicker.DateValidationError?) {
                error?.let {
                    when(it){
                        MtxDoubleDatePicker.DateValidationError.StartDateMustBeSmallerThenEndDate -> viewListener.onMoneyIncomesFilterError(ErrorCode.START_DATE_MUST_BE_SMALLER_THEN_END_DATE)
                        MtxDoubleDatePicker.DateValidationError.EndDateMustBeBiggerThenStartDate -> viewListener.onMoneyIncomesFilterError(ErrorCode.END_DATE_MUST_BE_BIGGER_THEN_START_DATE)
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Enables the end date text, disables the period row and clears the pattern text's icon.
     * passivePeriodView sets the opposite states and shows model.upIcon.
     */
    override fun activePeriodView(){
        viewHolder.endDateText?.isEnabled = true
        viewHolder.periodLayout?.isEnabled = false
        viewHolder.periodLayout?.isClickable = false
        viewHolder.patternText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun onBack() {
        viewListener.onBack()
    }

    override fun onMoneyIncomesFilterError(moneyIncomeErrorType: ErrorCode) {
        viewListener.onMoneyIncomesFilterError(moneyIncomeErrorType)
    }

    override fun passivePeriodView(){
        viewHolder.endDateText?.isEnabled = false
        viewHolder.periodLayout?.isEnabled = true
        viewHolder.periodLayout?.isClickable = true
        viewHolder.patternText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.upIcon, null)
    }

    /**
     * Writes the same string to symbolTypeText and to the picker's end date. setStartDatePicker
     * does the same with periodText and the start date.
     */
    override fun setEndDatePicker(pickerText: String?) {
        viewHolder.symbolTypeText?.text = pickerText
        viewHolder.dateRangePicker?.setEndDate(pickerText)
    }

    override fun setPattern(pattern: String) {
        viewHolder.dateRangePicker?.setDateStringPattern(pattern)
    }

    override fun setPeriod(strPeriodDesc: String) {
        viewHolder.endDateText?.text = strPeriodDesc
    }

    /**
     * The two branches swap colour and icon sets. True gives symbolTypeText, periodText and
     * startDateText the model.layoutId colour and netIcon, and gives endDateText paddingValue and
     * sellIcon. False reverses this, and infoText and patternText trade model.maxLines and
     * paddingValue.
     */
    override fun setSelectDateActive(boolean: Boolean) {
        if(boolean){
            viewHolder.symbolTypeText?.setTextColor(model.layoutId)
            viewHolder.periodText?.setTextColor(model.layoutId)
            viewHolder.startDateText?.setTextColor(model.layoutId)
            viewHolder.infoText?.setTextColor(model.maxLines)
            viewHolder.symbolTypeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.netIcon, null)
            viewHolder.periodText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.netIcon, null)
            viewHolder.endDateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.sellIcon, null)
            viewHolder.endDateText?.setTextColor(model.paddingValue)
            viewHolder.patternText?.setTextColor(model.paddingValue)
        }
        else{
            viewHolder.symbolTypeText?.setTextColor(model.paddingValue)
            viewHolder.periodText?.setTextColor(model.paddingValue)
            viewHolder.startDateText?.setTextColor(model.paddingValue)
            viewHolder.infoText?.setTextColor(model.paddingValue)
            viewHolder.symbolTypeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.sellIcon, null)
            viewHolder.periodText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.sellIcon, null)
            viewHolder.endDateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.netIcon, null)
            viewHolder.endDateText?.setTextColor(model.layoutId)
            viewHolder.patternText?.setTextColor(model.maxLines)
        }
    }

    override fun setStartDatePicker(pickerText: String?) {
        viewHolder.periodText?.text = pickerText
        viewHolder.dateRangePicker?.setStartDate(pickerText)
    }

    /**
     * The symbol type description goes to selectedDateText; setPeriod writes its text to
     * endDateText.
     */
    override fun setSymbolType(strSymbolTypeDesc: String) {
        viewHolder.selectedDateText?.text = strSymbolTypeDesc
    }

    /**
     * Cancel refreshes the dialog and leaves it open, while OK submits the marked item (a tap only
     * marks it in these single-select pickers) and closes. Any other tag is ignored.
     */
    override fun onActionClicked(buttonTag: String, objectPickerDialog: FragmentHost) {
        if(buttonTag.equals("DIALOG_CANCEL")){
            objectPickerDialog.refresh()
        }
        else if(buttonTag.equals("DIALOG_OK")){
            objectPickerDialog.submitSelection()
        }
    }

}
