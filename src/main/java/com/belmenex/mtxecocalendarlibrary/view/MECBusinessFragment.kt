/*
 * Drives an economic-calendar screen by wiring a list, six preset date-range labels, a two-date
 * picker and three bottom-sheet pickers (sort order, importance, country) to the presenter.
 * bindViewHolder attaches listeners that forward taps and dates to the presenter. The presenter
 * answers through the EcoCalendarScreen methods (loader, start and end dates, list data, uiCheck),
 * which update the views. The three pickers are built once in onCreate. They are told apart in the
 * PickerListener callbacks only by their tag strings, and the importance picker's Next button
 * opens the country picker. Subclasses supply the adapter, the string resource ids and the per-row
 * bind hooks.
 */
package com.belmenex.mtxecocalendarlibrary.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrozo.mobile.framework.ui.popup.alert.AlertType
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker
import com.evrozo.mobile.uiframework.widgets.MtxTextView
import app.core.fragment.FragmentBuilder
import app.core.fragment.FragmentHost
import app.core.fragment.PickerListener
import app.core.fragment.SelectionItem
import app.model.calendar.dto.EcoCalendarData
import app.model.calendar.enums.DateRange
import app.model.calendar.enums.ImportanceLevel
import app.model.calendar.enums.SortOrder
import h.d.d.d.h.business.BusinessFragment
import java.util.Date

/**
 * Type parameters pass unchanged to BusinessFragment; the EcoCalendarPresenter bound on BP is what
 * lets this class call the filter and date methods on presenter.
 */
abstract class MECBusinessFragment<RM : EcoCalendarThemedView, VH : EcoCalendarBaseView, VC : EcoCalendarScreen, BP : EcoCalendarPresenter<VC, RM>, VE : EcoCalendarMvpView> : BusinessFragment<RM, VH, VC, BP, VE>(), EcoCalendarScreen, PickerListener {
    /**
     * Each picker host stays null until onCreate builds it, and every use goes through ?., so a
     * tap before then does nothing.
     */
    private var currencyPicker: FragmentHost? = null
    private var importancePicker: FragmentHost? = null
    private var countryPicker: FragmentHost? = null
    protected abstract fun onCurrencySelected(view: View, sortOrder: SortOrder)
    protected abstract fun onImportanceSelected(view: View, importanceLevel: ImportanceLevel)
    protected abstract fun onCountrySelected(view: View, s : String)
    protected abstract fun createAdapter(): MECAdapter<out MecItemViewHolder>
    protected abstract val currencyTitleRes: Int
    protected abstract val currencyBackLabelRes: Int
    protected abstract val currencyDoneLabelRes: Int
    protected abstract val importanceTitleRes: Int
    protected abstract val importanceBackLabelRes: Int
    protected abstract val importanceDoneLabelRes: Int
    protected abstract val countryTitleRes: Int
    protected abstract val countryBackLabelRes: Int
    protected abstract val countryDoneLabelRes: Int
    /**
     * Refilled by collectDateViews on each uiCheck: the six preset labels first, then infoText and
     * footerText, which show the custom start and end dates.
     */
    private val dateViews = mutableListOf<MtxTextView?>()
    private fun collectDateViews() {
        dateViews.clear()
        dateViews.add(viewHolder.startDateText)
        dateViews.add(viewHolder.endDateText)
        dateViews.add(viewHolder.headerText)
        dateViews.add(viewHolder.filterText)
        dateViews.add(viewHolder.summaryText)
        dateViews.add(viewHolder.statusText)
        dateViews.add(viewHolder.infoText)
        dateViews.add(viewHolder.footerText)
    }
    /**
     * Open so subclasses can change the builder, but the tag must stay "CURRENCY_OPTIONS" or
     * onBindItem, onSubmit and onActionClicked no longer recognise the dialog; the fifth argument
     * is false here and true in the other two builders.
     */
    protected open fun buildCurrencyPicker(): FragmentBuilder {
        return FragmentBuilder(childFragmentManager, "CURRENCY_OPTIONS", null, null, false, currencyTitleRes, currencyDoneLabelRes, currencyBackLabelRes).setPriority(Gravity.BOTTOM)
    }
    protected open fun buildImportancePicker(): FragmentBuilder {
        return FragmentBuilder(childFragmentManager, "IMPORTANCE_OPTIONS", null, null, true, importanceTitleRes, importanceDoneLabelRes, importanceBackLabelRes).setPriority(Gravity.BOTTOM)
    }
    protected open fun buildCountryPicker(): FragmentBuilder {
        return FragmentBuilder(childFragmentManager, "COUNTRY_OPTIONS", null, null, true, countryTitleRes, countryDoneLabelRes, countryBackLabelRes).setPriority(Gravity.BOTTOM)
    }
    /**
     * Each preset label maps to one DateRange, e.g. headerText to THIS_WEEK, and uiCheck maps the
     * same range back to the same label, so both mappings must change together.
     */
    override fun bindViewHolder(holder: VH) {
        holder.recyclerView?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = createAdapter()
        }
        holder.startDateText?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.selectDateRange(DateRange.TODAY)
                }
            })
        }
        holder.endDateText?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.selectDateRange(DateRange.TOMORROW)
                }
            })
        }
        holder.headerText?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.selectDateRange(DateRange.THIS_WEEK)
                }
            })
        }
        holder.filterText?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.selectDateRange(DateRange.NEXT_WEEK)
                }
            })
        }
        holder.summaryText?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.selectDateRange(DateRange.THIS_MONTH)
                }
            })
        }
        holder.statusText?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.selectDateRange(DateRange.NEXT_MONTH)
                }
            })
        }

        // Tapping the filter area clears all filters; isFilterVisible shows or removes this same
        // view.
        holder.contentView?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.resetFilters()
                }
            })
        }

        holder.secondImage?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // A picker opens only when the presenter reports items; with none, a notice
                    // alert carrying model.emptyMessage is shown instead. The options (every
                    // SortOrder value) are set before reset is called.
                    if(!presenter.hasNoItems()) {
                    currencyPicker?.setSavedArguments(SortOrder.values())
                    currencyPicker?.reset()
                    }else{
                        showBusinessAlert(presenter.createAlert(AlertType.AlertTypeNotice, model.emptyMessage))
                    }
                }
            })
        }

        holder.firstImage?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(!presenter.hasNoItems()) {
                    importancePicker?.setSavedArguments(ImportanceLevel.values())
                    // Unlike the sort picker, the importance picker is also preloaded with the
                    // presenter's current importance filters as ticked rows.
                    importancePicker?.setSelectedItems(presenter.getSelectedImportance().toTypedArray())
                    importancePicker?.reset()
                    }else{
                        showBusinessAlert(presenter.createAlert(AlertType.AlertTypeNotice, model.emptyMessage))
                    }
                }
            })
        }

        holder.datePicker?.run{
            setEventListener(object : MtxDoubleDatePicker.DatePickerListener{
                // Both callbacks ignore the passed date and read both ends from the picker, so the
                // presenter always gets the full pair, either end of which may be null.
                override fun onStartDateSelected(date: Date?) {
                    presenter.setCustomDateRange(holder.datePicker?.startDate,holder.datePicker?.endDate)
                }

                override fun onEndDateSelected(date: Date?) {
                    presenter.setCustomDateRange(holder.datePicker?.startDate,holder.datePicker?.endDate)
                }

                override fun onValidationError(dateValidationError: MtxDoubleDatePicker.DateValidationError?) {
                    // A start-after-end error shows model.subtitle, an end-before-start error
                    // shows model.title; any other value, null included, is ignored.
                    when(dateValidationError){
                        MtxDoubleDatePicker.DateValidationError.StartDateMustBeSmallerThenEndDate -> {
                            showBusinessAlert(presenter.createAlert(AlertType.AlertTypeError, model.subtitle))
                        }

                        MtxDoubleDatePicker.DateValidationError.EndDateMustBeBiggerThenStartDate -> {
                            showBusinessAlert(presenter.createAlert(AlertType.AlertTypeError, model.title))
                        }
                        else -> {}
                    }
                }

                override fun onSeparatorClicked(firstDate: Date?, lastDate: Date?) {
                }
            })
        }
    }
    open fun reloadData(){
        presenter.reapplyDateFilter()
    }
    /**
     * Loader calls are null-safe, so a layout without loaderView silently skips them.
     */
    override fun hideLoader() {
        viewHolder.loaderView?.hide()
    }
    /**
     * GONE removes the view from layout, so the space it took collapses rather than staying blank.
     */
    override fun isFilterVisible(isVisible: Boolean) {
        if (isVisible) {
            viewHolder.contentView?.setVisibility(View.VISIBLE)
        } else {
            viewHolder.contentView?.setVisibility(View.GONE)
        }
    }
    /**
     * footerText and the picker get the same string; footerText is also the second label
     * highlighted for OTHER_DAY in uiCheck.
     */
    override fun setEndDate(endDate: String) {
        viewHolder.footerText?.setText(endDate)
        viewHolder.datePicker?.setEndDate(endDate)
    }
    override fun setMECData(ecoCalendarData: List<EcoCalendarData>) {
        createAdapter().updateCalendarList(ecoCalendarData)
    }
    override fun setStartDate(startDate: String) {
        viewHolder.infoText?.setText(startDate)
        viewHolder.datePicker?.setStartDate(startDate)
    }
    /**
     * Every alert built in this class, from empty-list notices to date errors, reaches the host
     * through this single forward to viewListener.
     */
    override fun showBusinessAlert(dialogData: DialogData?) {
        viewListener.showBusinessAlert(dialogData)
    }
    override fun showLoader() {
        viewHolder.loaderView?.show()
    }
    /**
     * super runs first; the builders then read childFragmentManager and the subclass's resource
     * ids, which must already return valid values at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currencyPicker = buildCurrencyPicker().build()
        importancePicker = buildImportancePicker().build()
        countryPicker = buildCountryPicker().build()
    }
    /**
     * Example: OTHER_DAY picks infoText and footerText, so those two get model.titleColor and the
     * other six model.titleSize; null or any unmapped range leaves selectedView null, so all eight
     * get model.titleSize.
     */
    override fun uiCheck(dateRange: DateRange?) {
         val selectedView: MtxTextView? = when (dateRange) {
            DateRange.TODAY -> viewHolder.startDateText
            DateRange.TOMORROW -> viewHolder.endDateText
            DateRange.THIS_WEEK -> viewHolder.headerText
            DateRange.NEXT_WEEK -> viewHolder.filterText
            DateRange.THIS_MONTH -> viewHolder.summaryText
            DateRange.NEXT_MONTH -> viewHolder.statusText
            DateRange.OTHER_DAY -> viewHolder.infoText
            else -> null
        }
        // A custom range highlights both the start and the end date labels
        val selectedViewSecondary : MtxTextView? =  when (dateRange) {
            DateRange.OTHER_DAY -> viewHolder.footerText
            else -> null
        }
        // Rebuilt on every call so the list follows the current viewHolder's views.
        collectDateViews()
        dateViews.forEach { view ->
            when {
                selectedView == null -> view?.setTextColor(model.titleSize)
                selectedViewSecondary != null && (view == selectedView || view == selectedViewSecondary) -> view?.setTextColor(model.titleColor)
                view == selectedView -> view?.setTextColor(model.titleColor)
                else -> view?.setTextColor(model.titleSize)
            }
        }
    }
    /**
     * Every item scores 0 for every filter text, and highlightMatch below draws nothing.
     */
    override fun matchScore(filterText: String?, item: SelectionItem?, dialog: FragmentHost?): Int {
        return 0
    }
    override fun highlightMatch(viewHolder: View, item: SelectionItem, filterText: String, dialog: FragmentHost) {
    }
    /**
     * Row binding is dispatched by dialog tag to the subclass hooks, each given the row view and
     * the item's value cast to that picker's type.
     */
    override fun onBindItem(viewHolder: View, item: SelectionItem, dialog: FragmentHost) {
        when(dialog.tag){
            "COUNTRY_OPTIONS" -> {
                onCountrySelected(viewHolder,item.getValue(String::class.java))
            }
            "CURRENCY_OPTIONS" -> {
                onCurrencySelected(viewHolder,item.getValue(SortOrder::class.java))
            }
            "IMPORTANCE_OPTIONS" -> {
                // The ALL importance row is flagged isSelectAll before the subclass binds it.
                if(item.getValue(ImportanceLevel::class.java)==ImportanceLevel.ALL){
                    item.isSelectAll = true
                }

                onImportanceSelected(viewHolder,item.getValue(ImportanceLevel::class.java))
            }
        }
    }
    /**
     * Country and importance hand the whole selection to the presenter; the sort picker needs at
     * least one element and uses only the first.
     */
    override fun onSubmit(selectedItems: ArrayList<Any>, dialog: FragmentHost) {
        when(dialog.tag){
            "COUNTRY_OPTIONS" -> {
                    presenter.setCountryFilter(selectedItems as MutableList<String>)
            }
            "CURRENCY_OPTIONS" -> {
                presenter.setSortType(selectedItems[0] as SortOrder)
            }
            "IMPORTANCE_OPTIONS" -> {
                presenter.setImportanceFilter(selectedItems as MutableList<ImportanceLevel>)
            }
        }
    }
    override fun onDismissed(dialog: FragmentHost) {
    }
    /**
     * Back only refreshes the dialog; Cancel first clears the matching presenter filter, then
     * refreshes; the sort picker handles no action buttons.
     */
    override fun onActionClicked(buttonTag: String, dialog: FragmentHost) {
        when(dialog.tag){
            "COUNTRY_OPTIONS" -> {
                when(buttonTag){
                    "BTN_BACK" -> {
                        dialog.refresh()
                    }
                    "BTN_CANCEL" -> {
                        presenter.clearCountryFilter()
                        dialog.refresh()}
                    "BTN_DONE" -> {
                        // Done submits the ticked rows (a tap only ticks them in these multi-select pickers).
                        dialog.submitSelection()
                    }
                }
            }
            "CURRENCY_OPTIONS" -> {
            }
            "IMPORTANCE_OPTIONS" -> {
                when(buttonTag){
                    "BTN_BACK" -> {
                        dialog.refresh()
                    }
                    "BTN_DONE" -> {
                        // Done submits the ticked rows (a tap only ticks them in these multi-select pickers).
                        dialog.submitSelection()
                    }
                    "BTN_CANCEL" -> {
                        presenter.clearImportanceFilter()
                        dialog.refresh()
                    }
                    "BTN_NEXT" -> {
                        // This is the only place the country picker is filled and shown: options
                        // come from presenter.countryList and the ticked rows from the current
                        // countryFilters.
                        countryPicker?.setSavedArguments(presenter.countryList.toTypedArray())
                        countryPicker?.setSelectedItems(presenter.countryFilters.toTypedArray())
                        countryPicker?.reset()
                    }
                }
            }
        }
    }
}
