/*
 * Concrete company card fragment that acts as its own view contract and gives the base fragment
 * its layout and its view holder, presenter and model classes. The partner and position adapters
 * are each created on first request with the base class's number format helper, then reused.
 * Business alerts appear as a short toast of the alert message.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard

import android.widget.Toast
import app.companycard.adapter.CompanyCardAdapter
import app.companycard.adapter.CompanyCardViewHolder
import app.companycard.adapter.PositionAdapter
import app.companycard.adapter.PositionViewHolder
import com.evrozo.companycard.view.CompanyCardBusinessFragment
import com.evrozo.companycard.view.CompanyCardMessageView
import com.evrozo.companycard.view.CompanyCardView
import com.evrozo.mobile.framework.ui.popup.alert.DialogData
import com.evrozo.mobileiq.R

class CompanyCardBusinessFragmentImp : CompanyCardBusinessFragment<CompanyCardPositionTitles, CompanyCardViewIds, CompanyCardView,
        CompanyCardPresenter, CompanyCardMessageView>(), CompanyCardView {

    /**
     * Returns the fragment itself. The getCompanyCardView() result is discarded because it is this
     * same object.
     */
    override fun getContract(): CompanyCardView {
        getCompanyCardView()
        return this
    }

    override fun showBusinessAlert(alertModel: DialogData) {
        Toast.makeText(getContext(), alertModel.message, Toast.LENGTH_SHORT).show()
    }

    private var partnersAdapter: CompanyCardPartnersAdapter?=null
    private var positionAdapter: CompanyCardPositionsAdapter?=null

    /**
     * Creates the adapter on the first call and returns that same instance on every later call.
     * The !! follows a line that has just set the field.
     */
    override fun getPartnerAdapter(): CompanyCardAdapter<out CompanyCardViewHolder> {
         if(partnersAdapter == null)
            partnersAdapter = CompanyCardPartnersAdapter(getNumberFormatHelper())
        return partnersAdapter!!
    }

    /**
     * Uses the same build-once pattern as getPartnerAdapter, so both adapters share the fragment's
     * number format helper.
     */
    override fun getPositionAdapter(): PositionAdapter<out PositionViewHolder> {
        if(positionAdapter == null)
            positionAdapter= CompanyCardPositionsAdapter(getNumberFormatHelper())
        return positionAdapter!!
    }

    override fun provideLayoutRes(): Int = R.layout.view_company_card

    override fun getViewHolderClass(): Class<CompanyCardViewIds> = CompanyCardViewIds::class.java

    override fun getPresenterClass(): Class<CompanyCardPresenter> = CompanyCardPresenter::class.java
    override fun getModelClass(): Class<CompanyCardPositionTitles> = CompanyCardPositionTitles::class.java

    protected fun getCompanyCardView(): CompanyCardView = this
}
