/*
 * Shows trade data for agents in one of two layouts, chosen by presenter.isPortrait. Portrait uses
 * a single sortable list with a switchable column header, a buy/sell toggle and a date-range
 * picker. Landscape uses two agent lists, one per trade side. onCreate loads resources, saved
 * state and one-shot arguments into the presenter, and bindViewHolder reads isPortrait to wire the
 * adapters and listeners. The presenter then pushes results back through the view callbacks: the
 * list data, the pie charts and the cost, lot and percent texts. All header selection and sort
 * highlighting lives in the portrait header, which applyHeader rebuilds whenever the header type
 * changes.
 */
package com.evrozo.mobile.akdlibrary.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.akd.data.AkdHeaderListener
import app.akd.data.AkdTextLocalizer
import app.akd.enums.AkdErrorCode
import app.akd.enums.AkdHeaderType
import app.akd.enums.AkdTradeSide
import app.akd.enums.AkdViewMode
import app.common.resources.CommonResourceIds
import h.d.d.d.h.business.BusinessFragment
import com.evrozo.mobile.akdlibrary.view.holder.AgentAdapter
import com.evrozo.mobile.akdlibrary.view.holder.AgentViewHolder
import com.evrozo.mobile.akdlibrary.view.holder.AkdListAdapter
import com.evrozo.mobile.akdlibrary.view.holder.DataRowViewHolder
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobile.uiframework.widgets.CheckableLinearLayout
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker.DateValidationError
import com.evrozo.mobile.uiframework.widgets.MtxTextView
import com.evrozo.mobile.uiframework.widgets.PieChartDrawable
import com.belmenex.dumrul.rest.models.akd.Akd
import com.belmenex.dumrul.rest.models.akd.All
import java.util.Date

/**
 * Subclasses supply the three adapters, the header layout for each header type, the all-mode flag
 * and the pie chart styling. Everything else (lifecycle, state and presenter callbacks) is handled
 * here.
 */
abstract class AkdBusinessFragment<RM : AkdViewModel, VH : AkdBaseView, VC : AkdView, BP : AkdPresenter<VC, RM>, VE : AkdErrorView>
    : BusinessFragment<RM, VH, VC, BP, VE>(), AkdView, AkdTextLocalizer, AkdHeaderListener {

    /**
     * Scratch list that collectHeaderViews rebuilds on every updateHeaderColors call. Its entries
     * are nullable because a header layout may lack some of the six columns.
     */
    private var textViews: MutableList<MtxTextView?> = ArrayList()

    /**
     * Replaces the current header with the layout for akdHeader. With attachToRoot true, inflate
     * returns contentFrame itself when the frame exists, so bindHeaderView sees the frame. When
     * contentFrame is null, it gets the bare inflated view instead.
     */
    private fun applyHeader(akdHeader: AkdHeaderType) {
        viewHolder.contentFrame?.removeAllViews()
        val inflatedLayout = LayoutInflater.from(context).inflate(
                getHeaderLayoutRes(akdHeader),
                viewHolder.contentFrame, true)

        // Binding must come before the highlight and the listeners below, because the header text
        // fields they use belong to the layout that was just inflated.
        viewHolder.bindHeaderView(inflatedLayout)

        // Highlight the column the list is currently sorted by
        when (adapter.akdSortBy) {
            // Restores the highlight from the adapter's current sort mode, so that switching
            // header type keeps the sorted column marked. For example, a list sorted by COST marks
            // headerNameText after rebuilding. If no mode matches, every column keeps its inflated
            // colours.
            AkdViewMode.AGENT -> {
                updateHeaderColors(true, viewHolder.headerCodeText)
            }
            AkdViewMode.COST -> {
                updateHeaderColors(true, viewHolder.headerNameText)
            }
            AkdViewMode.NET_LOT -> {
                updateHeaderColors(true, viewHolder.headerLotText)
            }
            AkdViewMode.BUY_LOT -> {
                updateHeaderColors(true, viewHolder.headerPriceText)
            }
            AkdViewMode.SELL_LOT -> {
                updateHeaderColors(true, viewHolder.headerAmountText)
            }
            AkdViewMode.NET_PERCENTAGE -> {
                updateHeaderColors(true, viewHolder.headerPercentText)
            }
            else -> {
            }
        }

        // Each column click recolours the headers and then asks the adapter to sort. The adapter
        // keeps the sort mode, which is what the when block above reads on the next rebuild.
        viewHolder.headerCodeText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updateHeaderColors(true, viewHolder.headerCodeText)
                adapter.sortByColumn(AkdViewMode.AGENT)
            }
        })

        // Header arrows cycle between the cost, buy and sell headers
        viewHolder.headerLogoImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // akdHeader is the type this header was built with, captured by the listener. The
                // logo steps forward from COST to BUY and from BUY to SELL. On SELL or ALL it does
                // nothing.
                if (akdHeader == AkdHeaderType.HEADER_COST) {
                    adapter.updateAkdHeader(AkdHeaderType.HEADER_BUY)
                } else if (akdHeader == AkdHeaderType.HEADER_BUY) {
                    adapter.updateAkdHeader(AkdHeaderType.HEADER_SELL)
                }
            }
        })

        viewHolder.headerFlagImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The flag steps backward from SELL to BUY and from BUY to COST. On COST or ALL it
                // does nothing.
                if (akdHeader == AkdHeaderType.HEADER_SELL) {
                    adapter.updateAkdHeader(AkdHeaderType.HEADER_BUY)
                } else if (akdHeader == AkdHeaderType.HEADER_BUY) {
                    adapter.updateAkdHeader(AkdHeaderType.HEADER_COST)
                }
            }
        })

        viewHolder.headerLotText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updateHeaderColors(true, viewHolder.headerLotText)
                adapter.sortByColumn(AkdViewMode.NET_LOT)
            }
        })

        viewHolder.headerPercentText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updateHeaderColors(true, viewHolder.headerPercentText)
                adapter.sortByColumn(AkdViewMode.NET_PERCENTAGE)
            }
        })

        viewHolder.headerNameText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updateHeaderColors(true, viewHolder.headerNameText)
                adapter.sortByColumn(AkdViewMode.COST)
            }
        })

        viewHolder.headerAmountText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updateHeaderColors(true, viewHolder.headerAmountText)
                adapter.sortByColumn(AkdViewMode.SELL_LOT);

            }
        })

        viewHolder.headerPriceText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updateHeaderColors(true, viewHolder.headerPriceText)
                adapter.sortByColumn(AkdViewMode.BUY_LOT);

            }
        })
    }

    /**
     * Only acts in portrait. It paints selectedButton in the active colour when isAdd is true, or
     * in the inactive colour when it is false, and paints every other column inactive. For
     * example, with selectedButton = headerLotText and isAdd = true, the lot column turns active
     * and the other five turn inactive. With isAdd = false, every column ends up inactive, which
     * the side toggle and the date separator use to clear the highlight.
     */
    private fun updateHeaderColors(isAdd: Boolean, selectedButton: MtxTextView?) {
        if (presenter.isPortrait) {
            collectHeaderViews()
            textViews.forEach {
                if (it == selectedButton) {
                    selectedButton?.setTextColor(if (isAdd) {
                        model.getActiveColor()
                    } else {
                        model.getInactiveColor()
                    })
                } else {
                    it?.setTextColor(model.getInactiveColor())
                }
            }
        }
    }

    /**
     * Clearing first stops entries from piling up across calls. It also picks up the text views
     * that applyHeader has just rebound.
     */
    private fun collectHeaderViews() {
        textViews.clear()
        textViews.add(viewHolder.headerCodeText)
        textViews.add(viewHolder.headerLotText)
        textViews.add(viewHolder.headerPercentText)
        textViews.add(viewHolder.headerNameText)
        textViews.add(viewHolder.headerAmountText)
        textViews.add(viewHolder.headerPriceText)
    }

    /**
     * buyAdapter and sellAdapter are only wired in landscape. adapter is only wired in portrait.
     */
    protected abstract val buyAdapter: AgentAdapter<out AgentViewHolder>

    protected abstract val sellAdapter: AgentAdapter<out AgentViewHolder>

    protected abstract val adapter: AkdListAdapter<out DataRowViewHolder>

    val isPortrait: Boolean
        get() = presenter.isPortrait

    val akd: Akd?
        get() = presenter.akd

    val symbol: String?
        get() = presenter.symbol

    /**
     * In portrait this reads the live picker value, which is null if the layout has no picker. In
     * landscape it falls back to the string stored in the presenter.
     */
    val startDateString: String?
        get() = if (isPortrait) viewHolder.datePicker?.startDateString else presenter.startDate

    val endDateString: String?
        get() = if (isPortrait) viewHolder.datePicker?.endDateString else presenter.endDate

    fun refreshAkd() {
        presenter.reloadAkd()
    }

    override fun onHeaderSelected(akdHeader: AkdHeaderType) {
        applyHeader(akdHeader)
    }

    override fun hideLoader() {
        viewHolder.loaderView?.hide()
    }

    override fun onAkdError(akdError: AkdErrorCode) {
        viewListener.onAkdError(akdError)
    }

    override fun setBuyingCost(cost: String) {
        viewHolder.buyingNetLotText?.setText(cost)
    }

    override fun setBuyingNetLot(netLot: String) {
        viewHolder.buyingPercentText?.setText(netLot)
    }

    override fun setBuyingPercent(percent: String) {
        viewHolder.buyingCostText?.setText(percent)
    }

    override fun setDoubleDatePickerDatePatern(pattern: String) {
        viewHolder.datePicker?.setDateStringPattern(pattern)
    }

    /**
     * A null or empty string returns early and leaves both the text and the picker's end date as
     * they were.
     */
    override fun setDoubleDatePickerEndDate(endDateString: String?) {
        if (endDateString == null || endDateString.isEmpty()) {
            return
        }
        viewHolder.endDateText?.setText(endDateString)
        viewHolder.datePicker?.setEndDate(endDateString)
    }

    /**
     * Same rule as for the end date: null or empty input changes nothing.
     */
    override fun setDoubleDatePickerStartDate(startDateString: String?) {
        if (startDateString == null || startDateString.isEmpty()) {
            return
        }
        viewHolder.startDateText?.setText(startDateString)
        viewHolder.datePicker?.setStartDate(startDateString)
    }

    /**
     * Both landscape adapters receive the same object. The side each one shows was fixed by
     * setAkdSideType in bindViewHolder.
     */
    override fun setLandScapeAkdData(data: Akd?) {
        buyAdapter.setAkd(data)
        sellAdapter.setAkd(data)
    }

    /**
     * Returns early when this layout has no image to draw into. Otherwise it builds the chart at
     * the image's current width and attaches it through post. post queues the assignment on the
     * view's message queue, so it runs on the UI thread after any pending layout pass.
     */
    override fun setPieChartBuyData(buyData: List<Double>) {
        if (viewHolder.expandImage == null) {
            return
        }

        val drawable = PieChartDrawable(
                buyData,
                model.buyColors,
                viewHolder.expandImage!!.getWidth())

        drawable.setShowBorder(shouldShowPieChartLabels())

        // A null style leaves the chart without a label.
        if (getPieChartStyle() != null) {
            drawable.setLabel(getPieChartStyle()!!)
        }

        viewHolder.expandImage!!.post(object : Runnable {
            override fun run() {
                viewHolder.expandImage!!.setImageDrawable(drawable)
            }
        })
    }

    /**
     * Mirrors setPieChartBuyData, but uses arrowImage and the sell colours.
     */
    override fun setPieChartSellData(sellData: List<Double>) {
        if (viewHolder.arrowImage == null) {
            return
        }
        val drawable = PieChartDrawable(
                sellData,
                model.getSellColors(),
                viewHolder.arrowImage!!.width)
        drawable.setShowBorder(shouldShowPieChartLabels())
        if (getPieChartStyle() != null) {
            drawable.setLabel(getPieChartStyle()!!)
        }
        viewHolder.arrowImage!!.post(Runnable { viewHolder.arrowImage!!.setImageDrawable(drawable) })
    }

    /**
     * A null Akd, or a null all list, becomes an empty list, so the adapter is given no rows
     * rather than keeping the previous ones.
     */
    override fun setPortraitAkdData(data: Akd?) {
        adapter.setAkdList(data?.all ?: ArrayList<All>())
    }

    override fun setSellingCost(cost: String) {
        viewHolder.sellingNetLotText?.setText(cost)
    }

    override fun setSellingNetLot(netLot: String) {
        viewHolder.sellingPercentText?.setText(netLot)
    }

    override fun setSellingPercent(percent: String) {
        viewHolder.sellingCostText?.setText(percent)
    }

    override fun showBusinessAlert(dialogData: DialogData?) {
        viewListener.showBusinessAlert(dialogData)
    }

    /**
     * Both the holder and the loader are accessed through safe calls, so nothing happens if either
     * is null.
     */
    override fun showLoader() {
        viewHolder?.loaderView?.show()
    }

    protected abstract fun getHeaderLayoutRes(headerType: AkdHeaderType): Int

    protected abstract fun isAllMode(): Boolean

    protected abstract fun getPieChartStyle(): PieChartDrawable.PieLabel?

    override fun localize(value: String): String = presenter.getMemberName(value)

    protected abstract fun shouldShowPieChartLabels(): Boolean

    /**
     * Writes the presenter's values under the same keys that onCreate reads back. isPortrait is
     * not saved; onCreate recomputes it from resources and any AKD_PORTRAIT argument.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("AKD_START_DATE", presenter.startDate)
        outState.putString("AKD_END_DATE", presenter.endDate)
        outState.putString("AKD_SYMBOL", presenter.symbol)
        outState.putString("AKD_PATTERN", presenter.datePattern)
        super.onSaveInstanceState(outState)
    }

    /**
     * The branch taken depends on isPortrait, so the flag must already be set; onCreate sets it.
     * applyHeader runs before adapter.setAkdHeader because applyHeader reads adapter.akdSortBy to
     * restore the highlight. In all mode no header listener is registered. In the other mode, this
     * fragment is registered, and its onHeaderSelected re-runs applyHeader.
     */
    override fun bindViewHolder(holder: VH) {
        if (isPortrait) {
            adapter.setMemberCodeConverter(this)
            if (isAllMode()) {
                applyHeader(AkdHeaderType.HEADER_ALL)
                adapter.setAkdHeader(AkdHeaderType.HEADER_ALL)
            } else {
                applyHeader(AkdHeaderType.HEADER_COST)
                adapter.setAkdHeaderListener(this)
                adapter.setAkdHeader(AkdHeaderType.HEADER_COST)
            }
            if (holder.buyingRecycler != null ) {
                holder.buyingRecycler?.setHasFixedSize(true)
                holder.buyingRecycler?.setLayoutManager(LinearLayoutManager(holder.buyingRecycler?.context))
                holder.buyingRecycler?.setAdapter(adapter)
            }
            // The toggle starts checked, which the listener below maps to the BUY side.
            if (holder.checkableLayout != null) {
                holder.checkableLayout!!.setChecked(true)
            }
            if (holder.checkableLayout != null) {
                holder.checkableLayout!!.setCheckedChangeListener(object : CheckableLinearLayout.CheckedChangeListener {
                    override fun onCheckedChanged(checked: Boolean) {
                        // Any side change clears every column highlight (isAdd is false) before
                        // the adapter switches sides.
                        updateHeaderColors(false, holder.headerCodeText)
                        adapter.setAkdSideType(if (checked) AkdTradeSide.BUY else AkdTradeSide.SELL)
                    }
                })
            }
            if (holder.datePicker != null) {
                holder.datePicker?.setEventListener(object : MtxDoubleDatePicker.DatePickerListener {

                    // Ignores the Date arguments and reads both dates from the picker itself. It
                    // then asks the presenter for data in that range.
                    override fun onSeparatorClicked(begin: Date, end: Date) {
                        updateHeaderColors(false, holder.headerCodeText)
                        val dp = holder.datePicker
                        dp?.let {
                            val p = this@AkdBusinessFragment.presenter
                            val start = dp.getStartDate()
                            val end = dp.getEndDate()
                            p.requestAkdBetween(start, end)
                        }
                    }

                    // Picking a single end only stores the dates in the presenter. No data is
                    // requested until onSeparatorClicked.
                    override fun onEndDateSelected(date: Date) {
                        presenter.setDates(holder.datePicker?.getStartDateString(),
                                holder.datePicker?.getEndDateString())
                    }

                    override fun onStartDateSelected(date: Date) {
                        presenter.setDates(holder.datePicker?.getStartDateString(),
                                holder.datePicker?.getEndDateString())
                    }

                    // Only the two ordering errors are forwarded to viewListener. A null error, or
                    // any other error, is dropped.
                    override fun onValidationError(dateValidationError: DateValidationError?) {
                        if (dateValidationError == null) {
                            return
                        }
                        when (dateValidationError) {
                            DateValidationError.StartDateMustBeSmallerThenEndDate -> {
                                viewListener.onAkdError(AkdErrorCode.START_DATE_MUST_BE_SMALLER_THE_END_DATE)
                            }
                            DateValidationError.EndDateMustBeBiggerThenStartDate -> {
                                viewListener.onAkdError(AkdErrorCode.END_DATE_MUST_BE_BIGGER_THEN_START_DATE)
                            }
                            else -> {

                            }
                        }
                    }

                })
            }
        } else {
            // Each landscape adapter gets a fixed side and this fragment as its member-code
            // converter. It is not given a header or a sort listener.
            buyAdapter.setMemberCodeConverter(this)
            buyAdapter.setAkdSideType(AkdTradeSide.BUY)
            sellAdapter.setMemberCodeConverter(this)
            sellAdapter.setAkdSideType(AkdTradeSide.SELL)
            if (holder.sellingRecycler != null) {
                holder.sellingRecycler?.setHasFixedSize(true)
                val sellingLayoutManager = LinearLayoutManager(holder.sellingRecycler?.context)
                holder.sellingRecycler?.setLayoutManager(sellingLayoutManager)
                holder.sellingRecycler?.setAdapter(buyAdapter)
            }
            if (holder.agentRecycler != null) {
                holder.agentRecycler?.setHasFixedSize(true)
                val agentLayoutManager = LinearLayoutManager(holder.agentRecycler?.context)
                holder.agentRecycler?.setLayoutManager(agentLayoutManager)
                holder.agentRecycler?.setAdapter(sellAdapter)
            }
        }
    }

    /**
     * The steps run in order, and later ones override earlier ones: first the resource flag, then
     * the saved state, then the arguments. So an AKD_SYMBOL argument wins over a saved AKD_SYMBOL
     * in the same call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context != null && context!!.getResources() != null) {
            // The orientation flag comes from a boolean resource. It can still be replaced by an
            // AKD_PORTRAIT argument further down.
            presenter.isPortrait = context?.resources!!.getBoolean(CommonResourceIds.resourceId)
        }
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("AKD_END_DATE")) {
                presenter.endDate = savedInstanceState.getString("AKD_END_DATE")
            }
            if (savedInstanceState.containsKey("AKD_START_DATE")) {
                presenter.startDate = savedInstanceState.getString("AKD_START_DATE")
            }
            if (savedInstanceState.containsKey("AKD_PATTERN")) {
                presenter.datePattern = (savedInstanceState.getString("AKD_PATTERN"))
            }
            if (savedInstanceState.containsKey("AKD_SYMBOL")) {
                presenter.symbol = (savedInstanceState.getString("AKD_SYMBOL"))
            }
        }
        // One-shot arguments are removed once consumed
        arguments?.let {
            if (it.containsKey("AKD_PORTRAIT")) {
                presenter.isPortrait = (it.getBoolean("AKD_PORTRAIT", true))
                it.remove("AKD_PORTRAIT")
            }
            if (it.containsKey("AKD_DATA")) {
                var akd: Akd? = null
                // A key that is present but holds null still reaches setAkdData, as null.
                if (it.getSerializable("AKD_DATA") != null) {
                    akd = it.getSerializable("AKD_DATA") as Akd
                }
                presenter.setAkdData(akd)
                it.remove("AKD_DATA")
            }
            if (it.containsKey("AKD_SYMBOL")) {
                presenter.symbol = (it.getString("AKD_SYMBOL"))
                it.remove("AKD_SYMBOL")
            }
            if (it.containsKey("AKD_START_DATE")) {
                presenter.startDate = (it.getString("AKD_START_DATE"))
                it.remove("AKD_START_DATE")
            }
            if (it.containsKey("AKD_END_DATE")) {
                presenter.endDate = (it.getString("AKD_END_DATE"))
                it.remove("AKD_END_DATE")
            }
        }
    }


    /**
     * A null or empty phone number does nothing. Otherwise it opens the dialer with the number
     * prefilled as a tel: URI. ACTION_DIAL does not place the call itself.
     */
    fun callPhone() {
        val url = model.phoneNumber ?: ""
        if (url.length > 0) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:$url"))
            if (context != null) {
                context?.startActivity(intent)
            }
        }

    }
}
