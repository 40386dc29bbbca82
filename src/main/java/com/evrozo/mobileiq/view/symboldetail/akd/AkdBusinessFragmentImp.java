/*
 * Supplies the AKD library's business fragment with this app's adapters, header layouts, theme
 * model, presenter and view-holder classes, and fixed chart options. Each adapter is built on
 * first request and then reused, so numberFormatter must be set before any adapter getter runs.
 * The fragment hands itself to the base as the AkdView contract.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import com.evrozo.mobile.akdlibrary.view.AkdBusinessFragment;
import com.evrozo.mobile.akdlibrary.view.AkdView;
import com.evrozo.mobile.akdlibrary.view.AkdViewModel;
import com.evrozo.mobile.akdlibrary.view.holder.AgentAdapter;
import com.evrozo.mobile.akdlibrary.view.holder.AgentViewHolder;
import com.evrozo.mobile.akdlibrary.view.holder.AkdListAdapter;
import com.evrozo.mobile.akdlibrary.view.holder.DataRowViewHolder;
import com.evrozo.mobile.uiframework.widgets.PieChartDrawable;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.symboldetail.akd.f0.AgentRestrictionAdapter;
import com.evrozo.mobileiq.view.symboldetail.akd.f0.AgentRowAdapter;

import app.akd.enums.AkdHeaderType;
import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessView;

public class AkdBusinessFragmentImp extends AkdBusinessFragment implements AkdView
{
	/**
	 * Buy and sell lists get separate AgentRowAdapter instances over the same model, so the two
	 * lists never share an adapter instance.
	 */
	private AgentRowAdapter buyAdapter;
	private AgentRowAdapter sellAdapter;

	private AgentRestrictionAdapter restrictionAdapter;

	/**
	 * Set by AkdBusinessFragmentInjector and read only when an adapter is first created.
	 */
	NumberFormatter numberFormatter;

	@Override
	protected AgentAdapter<? extends AgentViewHolder> getBuyAdapter()
	{
		if (buyAdapter == null)
		{
			// The cast relies on getModel() returning an AkdViewModel, which AkdChartTheme, the
			// model class given below, is.
			buyAdapter = new AgentRowAdapter((AkdViewModel) getModel(), numberFormatter);
		}
		return buyAdapter;
	}

	@Override
	protected AgentAdapter<? extends AgentViewHolder> getSellAdapter()
	{
		if (sellAdapter == null)
		{
			sellAdapter = new AgentRowAdapter((AkdViewModel) getModel(), numberFormatter);
		}
		return sellAdapter;
	}

	@Override
	protected AkdListAdapter<? extends DataRowViewHolder> getAdapter()
	{
		if (restrictionAdapter == null)
		{
			restrictionAdapter = new AgentRestrictionAdapter(numberFormatter);
		}
		return restrictionAdapter;
	}

	@Override
	protected int getHeaderLayoutRes(AkdHeaderType headerType)
	{
		// A null headerType throws NullPointerException at the switch. An unlisted value falls
		// through to 0, which is never a valid resource id.
		switch (headerType)
		{
			case HEADER_ALL:
				return R.layout.akd_header_all_view;
			case HEADER_BUY:
				return R.layout.akd_header_buy_view;
			case HEADER_SELL:
				return R.layout.akd_header_sell_view;
			case HEADER_COST:
				return R.layout.akd_header_cost_view;
		}
		return 0;
	}

	@Override protected Class<AkdBusinessPresenterProvider> getPresenterClass()
	{
		return AkdBusinessPresenterProvider.class;
	}

	@Override protected Class<AkdChartTheme> getModelClass()
	{
		return AkdChartTheme.class;
	}

	@Override protected Class<AgentSummaryIds> getViewHolderClass()
	{
		return AgentSummaryIds.class;
	}

	@Override protected PieChartDrawable.PieLabel getPieChartStyle()
	{
		return null;
	}

	@Override protected boolean isAllMode()
	{
		return false;
	}

	@Override protected boolean shouldShowPieChartLabels()
	{
		return false;
	}

	@Override
	protected AkdView getContract()
	{
		return getContractView();
	}

	/**
	 * A subclass can override this to give the base a different AkdView than the fragment itself.
	 */
	protected AkdView getContractView()
	{
		return this;
	}

	@Override protected int provideLayoutRes()
	{
		return R.layout.akd_view;
	}
}
