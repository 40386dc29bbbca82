package com.belmenex.mtxcurrencyconverterlibrary.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.NumberFormatter
import app.model.currency.CurrencyInfo
import app.model.order.OrderSide2

abstract class CurrencyRateAdapter<VH : CurrencyViewHolder>(
    private val resourceManager: CurrencyConverterResources,
    private val numberFormatHelper: NumberFormatter
) : RecyclerView.Adapter<VH>() {

    private var rates = mutableListOf<CurrencyInfo>()
    private var layoutInflater: LayoutInflater? = null
    private var quoteType = OrderSide2.BUY

    abstract fun getLayoutResourceId(): Int
    abstract fun createViewHolder(view: View): VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        val rate = rates[position]

        // Flag drawables are named "ic_flag_" plus the first two letters of the currency code
        val flagResc =
            holder.flag?.context?.resources?.getIdentifier(
                "ic_flag_" + rate.currencyCode.lowercase().substring(
                    0,
                    2
                ), "drawable",
                holder.flag?.context?.packageName
            )
        // getIdentifier returns 0 when no drawable has that name. The result is null when the view
        // or its context is missing. In both cases the image is cleared.
        if (holder.flag != null && flagResc != null && flagResc != 0) {
            holder.flag?.setImageResource(flagResc)
        } else {
            holder.flag?.setImageDrawable(null)
        }
        holder.name?.text = rate.currencyDesc
        holder.code?.text = String.format("(%s)", rate.currencyCode)

        // A positive midRate shows the sell icon and a negative one shows the buy icon. Zero clears
        // the icon.
        if (rate.midRate > 0) {
            holder.icon?.setImageDrawable(resourceManager.sellIcon)
        } else if (rate.midRate < 0) {
            holder.icon?.setImageDrawable(resourceManager.buyIcon)
        } else {
            holder.icon?.setImageDrawable(null)
        }

        holder.amount?.text = numberFormatHelper.formatFixed(rate.minRate, 3)
        holder.change?.text = numberFormatHelper.formatFixed(rate.maxRate, 3)

        // Every side other than BUY shows sellRate.
        when (quoteType) {
            OrderSide2.BUY -> holder.rate?.text = numberFormatHelper.formatFixed(rate.buyRate, 2)
            else -> holder.rate?.text = numberFormatHelper.formatFixed(rate.sellRate, 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The inflater is built from the first parent's context and then reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view = layoutInflater!!.inflate(getLayoutResourceId(), parent, false)
        return createViewHolder(view)
    }

    override fun getItemCount(): Int = rates.size

    /**
     * A null quoteType keeps the previous side. A null list empties the adapter.
     */
    fun updateRates(rates: List<CurrencyInfo>?, quoteType: OrderSide2?) {
        if (quoteType != null) {
            this.quoteType = quoteType
        }
        this.rates.clear()
        if (rates != null) {
            this.rates.addAll(rates)
        }
        notifyDataSetChanged()
    }
}
