/*
 * Binds economic calendar entries to RecyclerView rows, while subclasses supply the row layout
 * through layoutId and createViewHolder. updateCalendarList loads new data and redraws. getFilter
 * builds a MECAdapterFilter, which writes its result back into calendarList and also redraws.
 * getItemCount and onBindViewHolder both read calendarList, so the rows shown come from whichever
 * list was last assigned there. Each bind formats dates through DateFormatter and wraps values in
 * text from EcoCalendarThemedView. It also wires a swipe action and a row click that toggles the
 * detail text.
 */
package com.belmenex.mtxecocalendarlibrary.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.calendar.mapping.DateFormatter
import app.format.LocaleFormatter
import app.model.calendar.dto.EcoCalendarData
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView
import java.util.Calendar
import java.util.Locale

/**
 * clickEnabled is checked inside each click, not at bind time, so every row gets a listener that
 * does nothing when it is false.
 */
abstract class MECAdapter<VH: MecItemViewHolder>(private val clickEnabled: Boolean,
                                                 private val mecDateManager: DateFormatter,
                                                 private val mecResourceManager: EcoCalendarThemedView,
                                                 private val dateFormatHelper: LocaleFormatter,
                                                 private val selectedLanguageProperty: SelectedLanguageProperty) : RecyclerView.Adapter<VH>(),
                                                                                                           Filterable {

    private var layoutInflater: LayoutInflater? = null
    /**
     * This is an open var so that MECAdapterFilter can replace the whole list instead of editing
     * it.
     */
    open var calendarList = mutableListOf<EcoCalendarData>()
    private var originalList = mutableListOf<EcoCalendarData>()
    /**
     * Created on the first getFilter call and then kept, so its source is the calendarList
     * instance current at that moment.
     */
    private var filter: MECAdapterFilter<VH>? = null

    abstract val layoutId: Int

    abstract fun createViewHolder(view: View): VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        // context is null when the layout has no previousText. That skips the flag lookup below,
        // and the null is passed as is to the swipe action.
        val context = holder.previousText?.context
        val item = calendarList[position]
        val unit = item.period
        val valueDate = item.valueDate
        val indicatorName = item.indicatorName
        holder.previousText?.text = item.indicatorCountry
        // When the period is empty and valueDate is empty too, unitText is cleared.
        if (unit.isEmpty()) {
            // Without a period, the month of the value date is shown instead
            if (valueDate.length > 0) {
                val calendar = Calendar.getInstance()
                // Calendar.MONTH counts from zero, so month digits 03 reach getMonthName as 2.
                val date = mecDateManager.parseDate(valueDate, "ddMMyyyy")
                calendar.time = date
                // The long month name is requested for the selected language value, and null is
                // passed if the property holds none.
                holder.unitText?.text = dateFormatHelper.getMonthName(calendar.get(Calendar.MONTH),
                                                                      Calendar.LONG,
                                                                      selectedLanguageProperty.value?.value)
            } else {
                holder.unitText?.text = ""
            }
        } else {
            holder.unitText?.text = item.period
        }

        if (context != null) {
            // Flag drawables are named "ic_flag_<country>"
            holder.rightImage?.setImageResource(context.resources.getIdentifier("ic_flag_" + item.indicatorCountry.lowercase(Locale.getDefault()),
                                                                                "drawable",
                                                                                context.packageName))
        }
        holder.eventText?.text = item.indicatorDesc
        holder.timeText?.text = indicatorName
        holder.forecastText?.text = mecDateManager.formatTime(item.valueTime)
        holder.titleText?.text = mecDateManager.getLocalizedDate(valueDate)
        // Gives "<dotted date> - <time>", built from the same valueDate and valueTime used above.
        holder.valueText?.text = String.format("%s - %s", mecDateManager.toDottedDate(valueDate), mecDateManager.formatTime(item.valueTime))

        // actual, consensus and previous each show "-" when empty. Otherwise each is wrapped
        // between the filterLabel and dateFormat strings.
        if (item.actual.isEmpty()) {
            holder.importanceText?.text = "-"
        } else {
            holder.importanceText?.text = String.format("%s%s%s", mecResourceManager.filterLabel, item.actual, mecResourceManager.dateFormat)
        }

        if (item.consensus.isEmpty()) {
            holder.actualText?.text = "-"
        } else {
            holder.actualText?.text = String.format("%s%s%s", mecResourceManager.filterLabel, item.consensus, mecResourceManager.dateFormat)
        }

        if (item.previous.isEmpty()) {
            holder.countryText?.text = "-"
        } else {
            holder.countryText?.text = String.format("%s%s%s", mecResourceManager.filterLabel, item.previous, mecResourceManager.dateFormat)
        }

        // Visibility is reset from item.isExpandable on every bind, so a recycled holder shows the
        // state stored in the item, not the one left by its previous row.
        if (item.isExpandable) {
            holder.eventText?.visibility = View.VISIBLE
        } else {
            holder.eventText?.visibility = View.GONE
        }

        // Priorities 1, 2 and 3 pick emptyIcon, loaderIcon and errorIcon. A null icon or any other
        // priority leaves leftImage unchanged.
        when (item.indicatorPriority) {
            1 -> {
                mecResourceManager.emptyIcon?.let {
                    holder.leftImage?.setImageDrawable(it)
                }
            }

            2 -> {
                mecResourceManager.loaderIcon?.let {
                    holder.leftImage?.setImageDrawable(it)
                }
            }

            3 -> {
                mecResourceManager.errorIcon?.let {
                    holder.leftImage?.setImageDrawable(it)
                }
            }

            else -> {}
        }

        // The menu item is found by the errorMessage text. Its action adds a calendar event named
        // after indicatorName, using the context captured at bind.
        holder.swipeView?.findMenuItem(mecResourceManager.errorMessage)?.setOnActionListener(object : MtxSwipeView.OnActionListener {
            override fun onAction() {
                mecDateManager.addCalendarEvent(context, indicatorName)
            }
        })
        // The listener captures this item and holder. Toggling writes isExpandable back into the
        // item, so the expanded state survives rebinding.
        holder.container?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickEnabled) {
                    if (item.isExpandable) {
                        holder.eventText?.visibility = View.GONE
                        item.isExpandable = false
                    } else {
                        holder.eventText?.visibility = View.VISIBLE
                        item.isExpandable = true
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Created once from the first parent's context and reused for every later row.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater!!.inflate(layoutId, parent, false)
        return createViewHolder(view)
    }

    /**
     * calendarList is cleared and refilled in place rather than replaced. An empty input leaves
     * both lists empty and still triggers a redraw.
     */
    fun updateCalendarList(economicCalendarList: List<EcoCalendarData>) {
        calendarList.clear()
        originalList.clear()
        if (economicCalendarList.isNotEmpty()) {
            calendarList.addAll(economicCalendarList)
            originalList.addAll(economicCalendarList)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return calendarList.size
    }

    override fun getFilter(): Filter {
        // Later calls return this same filter, even if calendarList has been reassigned since.
        if (filter == null) filter = MECAdapterFilter(this, calendarList)

        return filter!!
    }
}
