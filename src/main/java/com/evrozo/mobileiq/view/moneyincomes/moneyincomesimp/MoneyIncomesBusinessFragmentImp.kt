/*
 * Fills in the hooks of a generic money incomes base fragment: the presenter, model and view-id
 * classes, the layout and picker resources, pie chart settings, and list adapters for the top,
 * bottom, buy and sell sections. The fragment also serves as its own presenter contract. Each
 * adapter is created lazily from the shared model and numberFormatHelper, and each getter keeps
 * its own cached instance. Business alerts are shown as long toasts.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp

import android.view.View
import android.widget.Toast
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobile.uiframework.widgets.MtxTextView
import com.evrozo.mobile.uiframework.widgets.PieChartDrawable
import com.evrozo.mobileiq.R
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.adapter.BottomItemAdapter
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.adapter.TopItemAdapter
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.adapter.buysell.BuySellItemAdapter
import com.evrozo.prime.view.moneyincomes.MoneyIncomesBusinessFragment
import com.evrozo.prime.view.moneyincomes.MoneyIncomesSubView
import com.evrozo.prime.view.moneyincomes.MoneyIncomesView
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesAdapter
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesSumAdapter
import com.evrozo.prime.view.moneyincomes.adapter2.MoneyIncomesBaseAdapter
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeEightTextHolder
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeSixTextHolder
import com.evrozo.prime.view.moneyincomes.holder.compact.MoneyIncomeFourTextHolder
import app.format.NumberFormatter
import app.core.fragment.FragmentBuilder
import app.moneyflow.model.Orientation

class MoneyIncomesBusinessFragmentImp : MoneyIncomesBusinessFragment<MoneyIncomesResourceProvider, MoneyIncomesViewIds, MoneyIncomesView, MoneyIncomesBusinessPresenter, MoneyIncomesSubView>(), MoneyIncomesView {

    /**
     * Passed to every adapter constructor. Because it is lateinit, calling any adapter getter
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var numberFormatHelper: NumberFormatter
    /**
     * The adapters are cached in pairs, one field per getter, so the portrait and landscape (or
     * buy and sell) slots never share an adapter instance.
     */
    private var landBuySellAdapter: BuySellItemAdapter? = null
    private var landBuySellAdapterAlt: BuySellItemAdapter? = null
    private var bottomAdapter: BottomItemAdapter? = null
    private var bottomAdapterAlt: BottomItemAdapter? = null
    private var topAdapter: TopItemAdapter? = null
    private var topAdapterAlt: TopItemAdapter? = null

    fun asPresenterView(): MoneyIncomesView {
        return this
    }

    override fun getPresenterClass(): Class<MoneyIncomesBusinessPresenter> {
        return MoneyIncomesBusinessPresenter::class.java
    }

    override fun getModelClass(): Class<MoneyIncomesResourceProvider> {
        return MoneyIncomesResourceProvider::class.java
    }

    /**
     * Returns this fragment, so the presenter's view contract and this fragment are the same
     * object.
     */
    override fun getContract(): MoneyIncomesView {
        return asPresenterView()
    }

    override fun provideLayoutRes(): Int {
        return R.layout.money_incomes_view
    }


    override fun getViewHolderClass(): Class<MoneyIncomesViewIds> {
        return MoneyIncomesViewIds::class.java
    }

    override fun showBusinessAlert(p0: DialogData?) {
        // Only the dialog's message is shown. No buttons or other DialogData fields are used.
        Toast.makeText(context, p0?.message,Toast.LENGTH_LONG).show()
    }

    override fun createCompanyPicker(): FragmentBuilder {

        // Starts from the base builder, then enables animation and adds OK and Cancel entries.
        // Each entry ties a button id to a key string and a localized label.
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
        // Formats the index into the model's percent label. For example, index 3 with a label
        // containing %s fills in "3", and appending the empty string changes nothing. If the view
        // has no tv_desc, findViewById yields null and ?. skips the update.
        textView?.text = String.format(model.percentLabel, selectedCompanyIndex.toString() + "")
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

    /**
     * The pie chart is drawn without animation, and no label listener is supplied.
     */
    override fun getPieChartAnimated(): Boolean {
        return false
    }

    override fun getPieChartListener(): PieChartDrawable.PieLabel? {
        return null
    }

    /**
     * Each adapter is built on first request and then reused. numberFormatHelper must be set
     * before the first call.
     */
    override fun getPortraitBottomAdapter(): MoneyIncomesAdapter<out MoneyIncomeSixTextHolder> {
        if (bottomAdapter == null) {
            bottomAdapter = BottomItemAdapter(model, numberFormatHelper)
        }
        return bottomAdapter!!
    }

    override fun getLandBottomAdapter(): MoneyIncomesAdapter<out MoneyIncomeSixTextHolder> {
        // This is a separate cache from the portrait bottom adapter, so the two orientations hold
        // independent adapter state.
        if (bottomAdapterAlt == null) {
            bottomAdapterAlt = BottomItemAdapter(model, numberFormatHelper)
        }
        return bottomAdapterAlt!!
    }

    override fun getPortraitTopAdapter(): MoneyIncomesSumAdapter<out MoneyIncomeEightTextHolder> {
        if (topAdapter == null) {
            topAdapter = TopItemAdapter(model, numberFormatHelper)
        }
        return topAdapter!!
    }

    override fun getLandTopAdapter(): MoneyIncomesSumAdapter<out MoneyIncomeEightTextHolder> {
        if (topAdapterAlt == null) {
            topAdapterAlt = TopItemAdapter(model, numberFormatHelper)
        }
        return topAdapterAlt!!
    }

    override fun getLandBuyAdapter(): MoneyIncomesBaseAdapter<out MoneyIncomeFourTextHolder> {
        if (landBuySellAdapter == null) {
            landBuySellAdapter = BuySellItemAdapter(model, numberFormatHelper)
        }
        return landBuySellAdapter!!
    }

    override fun getLandSellAdapter(): MoneyIncomesBaseAdapter<out MoneyIncomeFourTextHolder> {
        if (landBuySellAdapterAlt == null) {
            landBuySellAdapterAlt = BuySellItemAdapter(model, numberFormatHelper)
        }
        return landBuySellAdapterAlt!!
    }

    override fun getHeaderLayoutRes(moneyIncomesHeader: Orientation): Int {
        // Only LAND_SCAPE_1 gets the default top layout. Every other Orientation value uses the
        // percent layout.
        return if (moneyIncomesHeader == Orientation.LAND_SCAPE_1) R.layout.money_incomes_top_default_view else R.layout.money_incomes_top_percent_view
    }

    fun isBuyEnabled(): Boolean {
        // Casts the presenter, which throws ClassCastException if it is not a
        // MoneyIncomesBusinessPresenter. Buy availability follows the presenter's licence check.
        return (presenter as MoneyIncomesBusinessPresenter).hasLicense()
    }

    fun isSellEnabled(): Boolean {
        // Sell availability is read from the presenter's isPortrait flag, using the same cast.
        return (presenter as MoneyIncomesBusinessPresenter).isPortrait
    }
}
