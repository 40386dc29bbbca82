/*
 * An abstract Android fragment that shows money-incomes data in a portrait or a landscape layout
 * of recycler lists, header views and two pie charts. onCreate reads the is_portrait resource into
 * presenter.isPortrait, and every later branch depends on that flag: bindViewHolder uses it to
 * pick which subclass-supplied adapters are attached and which column headers sort them. The
 * fragment registers itself as listener, translator and header listener on those adapters;
 * onItemSelected then repaints the sort arrows on the headers. A bottom-anchored picker of top
 * counts feeds presenter.setTopCount through onSubmit. The presenter pushes lists, percentages and
 * pie values back through the MoneyIncomesView setters further down.
 */
package com.evrozo.prime.view.moneyincomes

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.trading.codes.Side
import app.task.ResultException
import h.d.d.d.h.business.BusinessFragment
import app.core.fragment.FragmentBuilder
import app.core.fragment.FragmentHost
import app.core.fragment.SelectionItem
import app.core.fragment.PickerListener
import com.evrozo.mobileiq.R
import app.moneyflow.contract.MoneyIncomesCallback
import app.moneyflow.contract.Translator
import app.moneyflow.model.ColumnType
import app.moneyflow.model.ErrorCode
import app.moneyflow.model.Orientation
import com.evrozo.mobile.uiframework.widgets.PieChartDrawable
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesAdapter
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesSumAdapter
import com.evrozo.prime.view.moneyincomes.adapter2.MoneyIncomesBaseAdapter
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeEightTextHolder
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeSixTextHolder
import com.evrozo.prime.view.moneyincomes.holder.compact.MoneyIncomeFourTextHolder
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesSumItem

/**
 * Implements the picker, adapter-callback, translator and header-listener interfaces so that this
 * one instance can be handed to every adapter and to the picker dialog built in onCreate.
 */
abstract class MoneyIncomesBusinessFragment<RM : MoneyIncomesDisplayModel, VH : MoneyIncomesBaseView, VC : MoneyIncomesView, BP : MoneyIncomesPresenter<VC, RM>, VE : MoneyIncomesSubView> : BusinessFragment<RM, VH, VC, BP, VE>(),
        MoneyIncomesView,
        PickerListener,
        MoneyIncomesCallback,
        Translator,
        MoneyIncomesSumAdapter.HeaderListener {

    /**
     * Built once in onCreate and null before then; every later use goes through ?. so a click that
     * arrives earlier does nothing.
     */
    private var objectPicker: FragmentHost? = null

    /**
     * This getter and the two below are read by createCompanyPicker during onCreate, so a subclass
     * must be able to answer them before any view exists.
     */
    protected abstract fun getPickerTitleRes(): Int

    protected abstract fun getPickerOkRes(): Int

    protected abstract fun getPickerCancelRes(): Int

    /**
     * When this returns null, no label is set on either pie chart.
     */
    protected abstract fun getPieChartListener(): PieChartDrawable.PieLabel?

    @LayoutRes
    protected abstract fun getHeaderLayoutRes(orientation: Orientation): Int

    /**
     * Each adapter getter is called many times, for example once to configure an adapter and again
     * to attach it to a RecyclerView. A subclass must return the same instance on every call, or
     * the listeners and header types set in bindViewHolder end up on an adapter that is never
     * shown.
     */
    protected abstract fun getPortraitBottomAdapter(): MoneyIncomesAdapter<out MoneyIncomeSixTextHolder>

    protected abstract fun getLandBottomAdapter(): MoneyIncomesAdapter<out MoneyIncomeSixTextHolder>

    protected abstract fun getLandBuyAdapter(): MoneyIncomesBaseAdapter<out MoneyIncomeFourTextHolder>

    protected abstract fun getLandSellAdapter(): MoneyIncomesBaseAdapter<out MoneyIncomeFourTextHolder>

    protected abstract fun getLandTopAdapter(): MoneyIncomesSumAdapter<out MoneyIncomeEightTextHolder>

    protected abstract fun getPortraitTopAdapter(): MoneyIncomesSumAdapter<out MoneyIncomeEightTextHolder>

    /**
     * Applied to each new PieChartDrawable built in setSellPieChart and setBuyPieChart.
     */
    protected abstract fun getPieChartAnimated(): Boolean

    /**
     * Invoked from onBindItem for each picker row being bound, with the row view and that row's
     * Int value.
     */
    protected abstract fun onCompanySelected(mainView: View, id: Int)

    /**
     * Order matters here: isPortrait must be set before the view holder is bound, and the picker
     * must exist before contentView can open it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no context yet, isPortrait keeps whatever value the presenter already had.
        context?.resources?.let { presenter.isPortrait = it.getBoolean(R.bool.is_portrait) }
        objectPicker = createCompanyPicker().build()
        // Without a license no options menu is requested, so onCreateOptionsMenu never runs,
        // optionsMenu stays null and menuFilterController does nothing.
        setHasOptionsMenu(presenter.hasLicense())
    }

    /**
     * Replaces the landscape header in viewHolder.container with the layout for the given
     * orientation. Because attachToRoot is true, inflate returns the container itself whenever the
     * container is non-null, so bindHeaderView receives the container with the new header inside
     * it.
     */
    private fun inflateHeader(headerOrientation: Orientation) {
        viewHolder.container?.removeAllViews()
        val headerView = LayoutInflater.from(context).inflate(getHeaderLayoutRes(headerOrientation), viewHolder.container, true)
        viewHolder.bindHeaderView(headerView)
        // The header views were just recreated, so the top-count labels have to be written again.
        setTop(presenter.topCount)

        // These two clicks switch the landscape top adapter between the two landscape header
        // styles; onHeaderChanged is the HeaderListener callback that re-inflates this header.
        viewHolder.headerIcon?.setOnClickListener { getLandTopAdapter().setMoneyIncomesHeader(Orientation.LAND_SCAPE_2) }
        viewHolder.headerImage?.setOnClickListener { getLandTopAdapter().setMoneyIncomesHeader(Orientation.LAND_SCAPE_1) }
    }

    /**
     * The tag given here must match the string compared in onBindItem and onSubmit, or picker
     * events are ignored. Subclasses may override this to change the builder, but they keep that
     * tag contract.
     */
    protected open fun createCompanyPicker(): FragmentBuilder {
        val builder = FragmentBuilder(getChildFragmentManager(), "MONEY_INCOMES_COMPANY_OPTION_DIALOG", null, null, false,
                getPickerTitleRes(), getPickerCancelRes(), getPickerOkRes())
        // The picker is given Gravity.BOTTOM as its priority.
        builder.setPriority(Gravity.BOTTOM)
        return builder
    }


    /**
     * Wires the header clicks and the adapters for whichever orientation presenter.isPortrait
     * selected in onCreate.
     */
    override fun bindViewHolder(viewHolder: VH) {
        // These four headers exist in both orientations and sort the bottom list. Each click reads
        // isPortrait at click time to choose the portrait or landscape bottom adapter.
        viewHolder.titleText?.setOnClickListener {
            if (presenter.isPortrait) {
                getPortraitBottomAdapter().sortBy(ColumnType.SYMBOL)
            } else {
                getLandBottomAdapter().sortBy(ColumnType.SYMBOL)
            }
        }
        viewHolder.subtitleText?.setOnClickListener {
            if (presenter.isPortrait) {
                getPortraitBottomAdapter().sortBy(ColumnType.MONEY_INCOMES)
            } else {
                getLandBottomAdapter().sortBy(ColumnType.MONEY_INCOMES)
            }
        }
        viewHolder.dateText?.setOnClickListener {
            if (presenter.isPortrait) {
                getPortraitBottomAdapter().sortBy(ColumnType.NET_BID_VOLUME)
            } else {
                getLandBottomAdapter().sortBy(ColumnType.NET_BID_VOLUME)
            }
        }
        viewHolder.priceText?.setOnClickListener {
            if (presenter.isPortrait) {
                getPortraitBottomAdapter().sortBy(ColumnType.NET_ASK_VOLUME)
            } else {
                getLandBottomAdapter().sortBy(ColumnType.NET_ASK_VOLUME)
            }
        }
        // Before reset, the picker is reloaded with the presenter's current options and selection,
        // so that each opening reflects the latest top count.
        viewHolder.contentView?.setOnClickListener {
            objectPicker?.setSavedArguments(presenter.topCountOptions.toTypedArray())
            objectPicker?.setSelectedItems(presenter.topCountList.toTypedArray())
            objectPicker?.reset()
        }

        // Portrait uses only two lists: the summary adapter in bidRecycler and the per-item
        // adapter in askRecycler.
        if (presenter.isPortrait) {
            val portraitHeader = Orientation.PORTRAIT
            getPortraitTopAdapter().setMoneyIncomesHeader(portraitHeader)
            getPortraitBottomAdapter().setListener(this)
            getPortraitBottomAdapter().setHeaderType(portraitHeader)
            viewHolder.bidRecycler?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getPortraitTopAdapter()
            }
            viewHolder.askRecycler?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getPortraitBottomAdapter()
            }
        } else {
            // This call only changes the menu if onCreateOptionsMenu has already stored it;
            // otherwise the later call in onCreateOptionsMenu sets the icon.
            menuFilterController()
            getLandTopAdapter().setLandTopListener(this)
            val landHeader = Orientation.LAND_SCAPE_1
            getLandTopAdapter().setMoneyIncomesHeader(landHeader)
            getLandSellAdapter().setMoneyIncomesListener(this)
            getLandSellAdapter().setMemberCodeConverter(this)
            getLandBuyAdapter().setMoneyIncomesListener(this)
            getLandBuyAdapter().setMemberCodeConverter(this)
            getLandBottomAdapter().setListener(this)
            getLandBottomAdapter().setHeaderType(landHeader)
            // The header is inflated after the top adapter is switched to LAND_SCAPE_1, so the
            // header layout and the top list start out in the same style.
            inflateHeader(landHeader)
            viewHolder.landBottomRecycler?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getLandBuyAdapter()
                // The buy adapter lives in landBottomRecycler and the sell adapter in
                // bottomRecycler. Both receive the same data in onIncomesLoaded and are told apart
                // only by the side set here.
                getLandBuyAdapter().setTransactionSide(Side.Buy)
            }
            viewHolder.bottomRecycler?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getLandSellAdapter()
                getLandSellAdapter().setTransactionSide(Side.Sell)
            }
            viewHolder.bidRecycler?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getLandTopAdapter()
            }
            viewHolder.landRecycler?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getLandBottomAdapter()
            }
            // Landscape-only headers. timeText and volumeText sort the bottom list, the next four
            // sort the buy list and the last four sort the sell list. Each column and side pair
            // here must match a branch in applySortColumns so that its arrow is repainted.
            viewHolder.timeText?.setOnClickListener { getLandBottomAdapter().sortBy(ColumnType.PERCENT_BID) }
            viewHolder.volumeText?.setOnClickListener { getLandBottomAdapter().sortBy(ColumnType.PERCENT_ASK) }
            viewHolder.totalText?.setOnClickListener { getLandBuyAdapter().sortBy(ColumnType.COMPANY) }
            viewHolder.sellText?.setOnClickListener { getLandBuyAdapter().sortBy(ColumnType.NET_BID_VOLUME) }
            viewHolder.totalSellText?.setOnClickListener { getLandBuyAdapter().sortBy(ColumnType.PERCENT_BID) }
            viewHolder.sellVolumeText?.setOnClickListener { getLandBuyAdapter().sortBy(ColumnType.NET_LOT_BID) }
            viewHolder.bidVolumeText?.setOnClickListener { getLandSellAdapter().sortBy(ColumnType.COMPANY) }
            viewHolder.askVolumeText?.setOnClickListener { getLandSellAdapter().sortBy(ColumnType.NET_ASK_VOLUME) }
            viewHolder.netText?.setOnClickListener { getLandSellAdapter().sortBy(ColumnType.PERCENT_ASK) }
            viewHolder.netValueText?.setOnClickListener { getLandSellAdapter().sortBy(ColumnType.NET_LOT_ASK) }
        }
    }

    /**
     * requestRefresh only clears the presenter cache, while toggleFilter triggers a full presenter
     * reload.
     */
    fun requestRefresh() {
        presenter.clearCache()
    }

    fun toggleFilter() {
        presenter.reload()
    }

    /**
     * Held only when a menu was inflated from footerId, and read by menuFilterController.
     */
    private var optionsMenu: Menu? = null

    /**
     * The item with placeholderId asks viewListener for a content refresh, and the item with
     * headerId reloads the presenter. The result of super is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == viewHolder.placeholderId)
            viewListener.refreshContent()
        else if (item.itemId == viewHolder.headerId)
            presenter.reload()
        return super.onOptionsItemSelected(item)
    }

    /**
     * A footerId of 0 means no menu resource, so nothing is inflated and optionsMenu stays null.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (viewHolder.footerId != 0) {
            optionsMenu = menu
            inflater.inflate(viewHolder.footerId, menu)
            // Called right after inflation so the filter item's icon matches the presenter's
            // current filter state.
            menuFilterController()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * In landscape the chosen row fills the detail texts and both side lists. In portrait the data
     * is not shown at all: only emptyView is hidden.
     */
    override fun onIncomesLoaded(data: MoneyIncomesAll) {
        if (!presenter.isPortrait) {
            viewHolder.percentText?.text = data.sym
            // The presenter's formatted pgc value is placed after the model's display name,
            // separated by a space.
            viewHolder.percentOtherText?.text = String.format("%s %s", model.displayName, presenter.formatValue(data.pgc))

            // The panel is revealed and scrolled to only the first time, while it is still GONE.
            // Later selections just refresh its contents.
            if (viewHolder.emptyView?.visibility == View.GONE) {
                viewHolder.emptyView?.visibility = View.VISIBLE

                // The 100 ms delay gives the layout pass time to position the newly visible view
                // before its y is read. The scroll stops 270 pixels above the view's top, so a y
                // of 900 scrolls to 630.
                Handler().postDelayed({
                    viewHolder.scrollView?.scrollTo(0, viewHolder.emptyView!!.y.toInt() - 270)
                }, 100)
            }
            // Both side lists get the same MoneyIncomesAll, and each shows its own side as set by
            // setTransactionSide.
            getLandBuyAdapter().setMoneyIncomesAll(data)
            getLandSellAdapter().setMoneyIncomesAll(data)
            // After the side lists receive new data, the landscape bottom list is told to rebind
            // all of its rows.
            getLandBottomAdapter().notifyDataSetChanged()
        } else {
            if (viewHolder.emptyView?.visibility == View.VISIBLE) {
                viewHolder.emptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * Adapter sort callback. A null incomesType refers to the bottom list, while Buy or Sell
     * refers to the matching landscape side list.
     */
    override fun onItemSelected(sortEnum: ColumnType, sortOrder: Int, incomesType: Side?) {
        applySortColumns(sortEnum, sortOrder, incomesType)
    }

    /**
     * Repaints the sort arrows for one group of headers. The sorted column gets bidIcon when
     * sortOrder is 1 and askIcon for any other value, and the other headers in that group get
     * diffIcon. Headers of the other groups are left untouched. For example, NET_BID_VOLUME with
     * order 1 and a null side gives dateText bidIcon and title, subtitle and price diffIcon, plus
     * time and volume in landscape.
     */
    private fun applySortColumns(sortEnum: ColumnType, sortOrder: Int, incomesType: Side?) {
        when (sortEnum) {
            // SYMBOL and MONEY_INCOMES ignore incomesType and always repaint the bottom-list
            // headers.
            ColumnType.SYMBOL -> {
                if (sortOrder == 1) {
                    viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                } else {
                    viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                }
                viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (!presenter.isPortrait) {
                    viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                    viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                }
            }
            ColumnType.MONEY_INCOMES -> {
                viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)

                viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (!presenter.isPortrait) {
                    viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                    viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                }
            }
            // With Side.Sell this column matches neither branch and no icon changes.
            ColumnType.NET_BID_VOLUME -> if (incomesType == null) {
                viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)

                viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (!presenter.isPortrait) {
                    viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                    viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                }
            } else if (incomesType === Side.Buy) {
                viewHolder.totalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.totalSellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.sellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.sellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.sellVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            // With Side.Buy this column matches neither branch and no icon changes.
            ColumnType.NET_ASK_VOLUME -> if (incomesType == null) {
                viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                if (!presenter.isPortrait) {
                    viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                    viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                }
            } else if (incomesType === Side.Sell) {
                viewHolder.bidVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.netText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.askVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.askVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.netValueText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            // In portrait this branch sets all four shared headers to diffIcon and shows no active
            // arrow, because volumeText is only repainted in landscape.
            ColumnType.PERCENT_ASK -> if (incomesType == null) {
                viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (!presenter.isPortrait) {
                    if (sortOrder == 1)
                        viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                    else
                        viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                    viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                }
            } else if (incomesType === Side.Sell) {
                viewHolder.bidVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.netText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.netText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.askVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.netValueText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            ColumnType.PERCENT_BID -> if (incomesType == null) {
                viewHolder.titleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.dateText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.priceText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (!presenter.isPortrait) {
                    if (sortOrder == 1)
                        viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                    else
                        viewHolder.timeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                    viewHolder.volumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                }
            } else if (incomesType === Side.Buy) {
                viewHolder.totalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.totalSellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.totalSellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.sellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.sellVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            // Every side other than Buy, including null, falls to the sell-list headers.
            ColumnType.COMPANY -> if (incomesType === Side.Buy) {
                if (sortOrder == 1)
                    viewHolder.totalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.totalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.sellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.totalSellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.sellVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            } else {
                if (sortOrder == 1)
                    viewHolder.bidVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.bidVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.askVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.netText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.netValueText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            // NET_LOT_ASK is handled only for the sell list and NET_LOT_BID only for the buy list;
            // other sides change nothing.
            ColumnType.NET_LOT_ASK -> if (incomesType === Side.Sell) {
                viewHolder.bidVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.netValueText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.netValueText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.askVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.netText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            ColumnType.NET_LOT_BID -> if (incomesType === Side.Buy) {
                viewHolder.totalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                if (sortOrder == 1)
                    viewHolder.sellVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.bidIcon, null)
                else
                    viewHolder.sellVolumeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.askIcon, null)
                viewHolder.sellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
                viewHolder.totalSellText?.setCompoundDrawablesWithIntrinsicBounds(null, null, model.diffIcon, null)
            }
            else -> {
            }
        }
    }

    /**
     * The picker's highlight and dismiss callbacks do nothing for this screen.
     */
    override fun highlightMatch(mainView: View, item: SelectionItem, filterText: String, dialog: FragmentHost) {

    }

    override fun onDismissed(dialog: FragmentHost) {

    }

    /**
     * Returns 0 for every item, whatever the filter text.
     */
    override fun matchScore(text: String, item: SelectionItem, dialog: FragmentHost): Int {
        return 0
    }

    /**
     * The row's value is read as a boxed Integer; rows from dialogs with any other tag are
     * ignored.
     */
    override fun onBindItem(mainView: View, item: SelectionItem, dialog: FragmentHost) {
        if (dialog.tag == "MONEY_INCOMES_COMPANY_OPTION_DIALOG")
            onCompanySelected(mainView, item.getValue(Int::class.javaObjectType))
    }

    override fun onActionClicked(tag: String, dialog: FragmentHost) {
        // Cancel refreshes the dialog without closing it. OK submits the marked count (the picker
        // is single-select, so a tap only marks it) and closes; the value arrives through onSubmit.
        if (tag == "DIALOG_CANCEL") {
            dialog.refresh()
        } else if (tag == "DIALOG_OK") {
            dialog.submitSelection()
        }
    }

    /**
     * Expects at least one selected item, with the first being an Int. The count goes to the
     * presenter, which is expected to reload and call setTop and the list setters.
     */
    override fun onSubmit(selectedItems: ArrayList<Any>, dialog: FragmentHost) {
        if (dialog.tag == "MONEY_INCOMES_COMPANY_OPTION_DIALOG") {
            presenter.setTopCount(selectedItems[0] as Int)
        }
    }

    /**
     * Handed to both landscape side adapters as their member-code converter, so they show names
     * from the presenter instead of raw codes.
     */
    override fun translate(memberCode: String): String {
        return presenter.getMemberName(memberCode)
    }

    /**
     * Called by the landscape top adapter after a header style change, so that the header views
     * are rebuilt to match.
     */
    override fun onHeaderChanged(headerOrientation: Orientation) {
        inflateHeader(headerOrientation)
    }

    /**
     * Only the item with placeholderId is changed: it gets downIcon while the presenter reports a
     * custom filter and largeIcon otherwise. The method does nothing until a menu has been stored.
     */
    override fun menuFilterController() {
        if (optionsMenu != null) {
            for (i in 0 until optionsMenu!!.size()) {
                val menuItem = optionsMenu!!.getItem(i)
                if (menuItem.itemId == viewHolder.placeholderId) {
                    menuItem.setIcon(if (presenter.hasCustomFilter()) model.downIcon else model.largeIcon)
                }
            }
        }
    }

    /**
     * Errors are not shown here but forwarded unchanged to the hosting listener.
     */
    override fun onMoneyIncomesError(error: ResultException?, moneyIncomeErrorType: ErrorCode) {
        viewListener.onMoneyIncomesError(error, moneyIncomeErrorType)
    }

    override fun hideLoader() {
        viewHolder.loaderView?.hide()
    }

    override fun showLoader() {
        viewHolder.loaderView?.show()
    }

    /**
     * Empties every adapter in both orientations; the side adapters get null rather than an empty
     * object. Placeholder percentages and empty pie charts go through the normal setters, so the
     * top-count labels are also rewritten with the current topCount.
     */
    override fun resetUI() {
        getPortraitTopAdapter().setItems(ArrayList())
        getPortraitBottomAdapter().setItems(ArrayList())
        getLandTopAdapter().setItems(ArrayList())
        getLandBottomAdapter().setItems(ArrayList())
        getLandBuyAdapter().setMoneyIncomesAll(null)
        getLandSellAdapter().setMoneyIncomesAll(null)

        setPercentBid("%0.0")
        setPercentBidOther("%0.0")
        setPercentAsk("%0.0")
        setPercentAskOther("%0.0")
        setPercentDiff("%0.0")
        setPercentDiffOther("%0.0")

        setSellPieChart(ArrayList())
        setBuyPieChart(ArrayList())
    }

    /**
     * The count is passed as a string into each model label, so those labels need a
     * string-compatible format specifier.
     */
    override fun setTop(count: Int) {
        viewHolder.footerText?.text = String.format(model.percentLabel, count.toString())
        viewHolder.headerText?.text = String.format(model.sellLabel, count.toString())

    }

    /**
     * The portrait setters below fill only the portrait adapters, and the land setters fill only
     * the landscape ones.
     */
    override fun setMoneyIncomesTopData(items: List<MoneyIncomesSumItem>) {
        getPortraitTopAdapter().setItems(items)
    }

    override fun setMoneyIncomesBottomData(items: List<MoneyIncomesAll>) {
        getPortraitBottomAdapter().setItems(items)
    }

    override fun setMoneyIncomesLandTopData(items: List<MoneyIncomesSumItem>) {
        getLandTopAdapter().setItems(items)
    }

    override fun setMoneyIncomesLandBottomData(items: List<MoneyIncomesAll>) {
        getLandBottomAdapter().setItems(items)
    }

    /**
     * Does nothing when the view has no leftIcon. The drawable is sized from the image's width at
     * call time and uses levelColors, while the buy chart uses colors. Setting the image is posted
     * to the view's queue.
     */
    override fun setSellPieChart(sells: List<Double>) {
        val chartImage = viewHolder.leftIcon ?: return
        val pieChartDrawable = PieChartDrawable(sells, model.levelColors, chartImage.width)
        pieChartDrawable.setAnimated(getPieChartAnimated())
        if (getPieChartListener() != null)
            pieChartDrawable.setLabel(getPieChartListener()!!)
        chartImage.post({ viewHolder.leftIcon!!.setImageDrawable(pieChartDrawable) })
    }

    override fun setBuyPieChart(buys: List<Double>) {
        val chartImage = viewHolder.rightIcon ?: return
        val pieChartDrawable = PieChartDrawable(buys, model.colors, chartImage.width)
        pieChartDrawable.setAnimated(getPieChartAnimated())
        if (getPieChartListener() != null)
            pieChartDrawable.setLabel(getPieChartListener()!!)
        chartImage.post { viewHolder.rightIcon!!.setImageDrawable(pieChartDrawable) }
    }

    /**
     * Also rewrites landTopText. Here topCount is passed as an Int and not as a string, so
     * periodLabel's format specifier must accept an integer.
     */
    override fun setPercentDiff(percentAllDiff: String) {
        viewHolder.landBottomText?.text = percentAllDiff
        viewHolder.landTopText?.text = String.format(model.periodLabel, presenter.topCount)
    }

    /**
     * The "other" setters only write their value text, while each main setter also refreshes a
     * companion label that shows topCount.
     */
    override fun setPercentDiffOther(percentAllOtherDiff: String) {
        viewHolder.landDiffText?.text = percentAllOtherDiff
    }

    /**
     * The companion label is formatted with topCount converted to a string.
     */
    override fun setPercentAsk(percentAsk: String) {
        viewHolder.askOtherText?.text = percentAsk
        viewHolder.bidOtherText?.text = String.format(model.formattedValue, presenter.topCount.toString())
    }

    override fun setPercentAskOther(percentAskOther: String) {
        viewHolder.diffOtherText?.text = percentAskOther
    }

    /**
     * The companion label is formatted with topCount converted to a string, in the same way as in
     * setPercentAsk.
     */
    override fun setPercentBid(percentBid: String) {
        viewHolder.askPercentText?.text = percentBid
        viewHolder.bidPercentText?.text = String.format(model.symbolName, presenter.topCount.toString())
    }

    override fun setPercentBidOther(percentBidOther: String) {
        viewHolder.percentDiffText?.text = percentBidOther
    }
}
