/*
 * Narrows MECAdapter's entries by indicator name. performFiltering searches the list given at
 * construction, which Android runs off the main thread. publishResults then runs on the main
 * thread, assigns the result to the adapter's calendarList and redraws. A null or empty constraint
 * hands back the source list object itself, not a copy.
 */
package com.belmenex.mtxecocalendarlibrary.view

import android.widget.Filter
import app.model.calendar.dto.EcoCalendarData
import java.util.Locale

class MECAdapterFilter<VH : MecItemViewHolder>(
    private val mecAdapter: MECAdapter<VH>,
    private val mecCalendarDataListFilter: List<EcoCalendarData>)
    : Filter()
{

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        if (constraint != null && constraint.isNotEmpty()) {
            val filter = constraint.toString()
            val filteredList = ArrayList<EcoCalendarData>()
            // Case-insensitive match on the indicator name
            for (item in mecCalendarDataListFilter) {
                // For example, the constraint "gdp" matches "Gdp Growth".
                if (item.indicatorName.uppercase(Locale.getDefault()).contains(filter.uppercase(Locale.getDefault()))) filteredList.add(item)
            }
            filterResults.count = filteredList.size
            filterResults.values = filteredList
        } else {
            filterResults.count = mecCalendarDataListFilter.size
            filterResults.values = mecCalendarDataListFilter
        }
        return filterResults
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Both branches of performFiltering store a list of EcoCalendarData in values, which is
        // what this cast relies on.
        mecAdapter.calendarList = results.values as MutableList<EcoCalendarData>
        mecAdapter.notifyDataSetChanged()
    }
}
