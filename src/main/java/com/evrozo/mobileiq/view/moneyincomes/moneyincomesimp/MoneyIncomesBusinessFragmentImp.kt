package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp

import android.view.View
import android.widget.Toast
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobile.uiframework.widgets.MtxTextView
import com.evrozo.mobile.uiframework.widgets.PieChartDrawable
import com.evrozo.mobileiq.R
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.adapters.adapter.MoneyIncomesBottomAdapterImp
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.adapters.adapter.MoneyIncomesTopAdapterImp
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.adapters.adapter.land.MoneyIncomesLandBuySellAdapterImp
import com.evrozo.prime.view.moneyincomes.MoneyIncomesBusinessFragment
import com.evrozo.prime.view.moneyincomes.MoneyIncomesView
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesAdapter
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesSumAdapter
import com.evrozo.prime.view.moneyincomes.adapter2.MoneyIncomesBaseAdapter
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeEightTextHolder
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeSixTextHolder
import com.evrozo.prime.view.moneyincomes.holder.compact.MoneyIncomeFourTextHolder
import app.format.NumberFormatter
import h.d.d.d.h.business.BusinessView
import app.core.fragment.FragmentBuilder
import app.moneyflow.model.Orientation

/**
 * Fragment that is its own presenter view. It names the presenter and resource provider classes,
 * sets up the company picker and builds the income adapters on first request.
 */
class MoneyIncomesBusinessFragmentImp : MoneyIncomesBusinessFragment(), MoneyIncomesView {

    lateinit var numberFormatHelper: NumberFormatter
    private var landBuySellAdapter: MoneyIncomesLandBuySellAdapterImp? = null
    private var landBuySellAdapterAlt: MoneyIncomesLandBuySellAdapterImp? = null
    private var bottomAdapter: MoneyIncomesBottomAdapterImp? = null
    private var bottomAdapterAlt: MoneyIncomesBottomAdapterImp? = null
    private var topAdapter: MoneyIncomesTopAdapterImp? = null
    private var topAdapterAlt: MoneyIncomesTopAdapterImp? = null

    override fun asPresenterView(): MoneyIncomesView {
        return this
    }

    override fun getPresenterClass(): Class<MoneyIncomesBusinessPresenter> {
        return MoneyIncomesBusinessPresenter::class.java
    }

    override fun getModelClass(): Class<MoneyIncomesResourceProvider> {
        return MoneyIncomesResourceProvider::class.java
    }

    override fun getContract(): BusinessView {
        return asPresenterView()
    }

    override fun provideLayoutRes(): Int {
        return R.layout.money_incomes_view
    }


    override fun provideAppFragmentViewHolderClass(): Class<MoneyIncomesViewIds> {
        return MoneyIncomesViewIds::class.java
    }

    override fun showBusinessAlert(p0: DialogData?) {
        Toast.makeText(getContext(), p0?.message,Toast.LENGTH_LONG).show()
    }

    override fun createCompanyPicker(): FragmentBuilder {

        // Starts from the base class's builder and adds OK and cancel entries, each tied to its
        // button id and label.
        val builder = super.createCompanyPicker()
        builder.setAnimated(true)
        builder.addEntryWithValue(
            R.id.btn_ok,
            "DIALOG_OK",
            getString(R.string.ok)
        )
        builder.addEntryWithValue(
            R.id.btn_cancel,
            "DIALOG_CANCEL",
            getString(R.string.str_cancel)
        )
        return builder
    }

    override fun onCompanySelected(view: View, selectedCompanyIndex: Int) {
        val textView = view.findViewById<MtxTextView>(R.id.tv_desc)
        val model: MoneyIncomesResourceProvider = resourceManager as MoneyIncomesResourceProvider
        // The selected index is passed as a string, so the description format must take a string
        // argument, e.g. index 2 fills in "2".
        textView.text = String.format(model.getDescriptionFormat(), selectedCompanyIndex.toString() + "")
    }

    override fun getPickerTitleRes(): Int {
        return R.style.DialogSnack
    }

    override fun getPickerOkRes(): Int {
        return R.layout.cell_simple_dialog_5_with_check
    }

    override fun getPickerCancelRes(): Int {
        return R.layout.simple_snack_dialog_with_btn_two
    }

    override fun isPieChartAnimated(): Boolean {
        return false
    }

    override fun getPieChartListener(): PieChartDrawable.Listener? {
        return null
    }

    /**
     * Each adapter is built on first request and then reused. numberFormatHelper must be set
     * before the first call, and resourceManager must be a MoneyIncomesResourceProvider, or the
     * cast throws.
     */
    override fun getPortraitBottomAdapter(): MoneyIncomesAdapter<out MoneyIncomeEightTextHolder> {
        if (bottomAdapter == null) {
            bottomAdapter = MoneyIncomesBottomAdapterImp(resourceManager as MoneyIncomesResourceProvider, numberFormatHelper)
        }
        return bottomAdapter!!
    }

    /**
     * Portrait and landscape get separate instances of the same adapter class, so each orientation
     * keeps its own state.
     */
    override fun getLandBottomAdapter(): MoneyIncomesAdapter<out MoneyIncomeEightTextHolder> {
        if (bottomAdapterAlt == null) {
            bottomAdapterAlt = MoneyIncomesBottomAdapterImp(resourceManager as MoneyIncomesResourceProvider, numberFormatHelper)
        }
        return bottomAdapterAlt!!
    }

    override fun getPortraitTopAdapter(): MoneyIncomesSumAdapter<out MoneyIncomeSixTextHolder> {
        if (topAdapter == null) {
            topAdapter = MoneyIncomesTopAdapterImp(resourceManager as MoneyIncomesResourceProvider, numberFormatHelper)
        }
        return topAdapter!!
    }

    override fun getLandTopAdapter(): MoneyIncomesSumAdapter<out MoneyIncomeSixTextHolder> {
        if (topAdapterAlt == null) {
            topAdapterAlt = MoneyIncomesTopAdapterImp(resourceManager as MoneyIncomesResourceProvider, numberFormatHelper)
        }
        return topAdapterAlt!!
    }

    /**
     * Buy and sell share one adapter class but get separate instances, so the two lists never
     * share rows.
     */
    override fun getLandBuyAdapter(): MoneyIncomesBaseAdapter<out MoneyIncomeFourTextHolder> {
        if (landBuySellAdapter == null) {
            landBuySellAdapter = MoneyIncomesLandBuySellAdapterImp(resourceManager as MoneyIncomesResourceProvider, numberFormatHelper)
        }
        return landBuySellAdapter!!
    }

    override fun getLandSellAdapter(): MoneyIncomesBaseAdapter<out MoneyIncomeFourTextHolder> {
        if (landBuySellAdapterAlt == null) {
            landBuySellAdapterAlt = MoneyIncomesLandBuySellAdapterImp(resourceManager as MoneyIncomesResourceProvider, numberFormatHelper)
        }
        return landBuySellAdapterAlt!!
    }

    override fun getHeaderLayoutRes(moneyIncomesHeader: Orientation): Int {
        // Only LAND_SCAPE_1 gets the default header; every other orientation gets the percent
        // header.
        return if (moneyIncomesHeader == Orientation.LAND_SCAPE_1) R.layout.money_incomes_top_default_view else R.layout.money_incomes_top_percent_view
    }

    /**
     * Throws ClassCastException if the presenter is not the MoneyIncomesBusinessPresenter that
     * getPresenterClass names.
     */
    fun isBuyEnabled(): Boolean {
        return (presenter as MoneyIncomesBusinessPresenter).isBuyEnabled()
    }

    fun isSellEnabled(): Boolean {
        return (presenter as MoneyIncomesBusinessPresenter).isSellEnabled()
    }
}
