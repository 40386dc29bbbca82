/*
 * Declares a component interface that hands out factories, providers and builders for presenters,
 * listeners, callbacks and sub-components. These cover alarms, news, market data, depth, data
 * tables, symbol detail, prime events, money incomes and currency conversion. Each accessor
 * returns a nested type of the class it serves. A caller fetches that object here and then uses it
 * to build its screen-specific piece. The interface holds no state and defines no ordering between
 * its accessors.
 */
package com.evrozo.mobileiq.di;

import app.news.callback.LastNewsCallback;
import app.news.callback.NewsCallback;
import app.news.callback.NewsDetailCallback;
import app.news.callback.NewsSearchCallback;
import app.ui.cms.listeners.CmsUiDetailViewListener;
import app.ui.cms.listeners.CmsUiViewListener;
import app.alarm.presenter.AddNewsAlarmPresenter;
import app.alarm.presenter.AddPriceAlarmPresenter;
import app.alarm.presenter.NewsAlarmListPresenter;
import app.alarm.presenter.PriceAlarmListPresenter;
import app.datatable.listener.DataTableViewListener;
import app.datatable.listener.DataTableWithRankListener;
import app.depth.listener.DepthRealizedListener;
import app.depth.listener.DepthViewListener;
import app.finance.market.presenter.MarketDetailPresenter;
import app.finance.market.presenter.MarketListProvider;
import app.finance.market.presenter.MarketSymbolPresenter;
import app.symbol.detail.presenter.SymbolDetailPresenter;
import app.symbol.detail.presenter.SymbolDetailSummaryPresenter;
import com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterComponent;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesComponent;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter.MoneyIncomesFilterComponent;
import com.evrozo.mobileiq.view.news.economic.EconomicCalendarContract;
import com.evrozo.mobileiq.view.prime.PrimeContract;
import com.evrozo.mobileiq.view.prime.event.PrimeEventComponent;
import com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessComponent;
import com.evrozo.mobileiq.view.symboldetail.akd.AgentSummaryContract;
import com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp.CapitalIncreaseContract;
import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardComponent;
import com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailComponent;
import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterComponent;
import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationListComponent;
import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.FragmentInjector;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContract;

/**
 * No accessor takes a parameter. Any per-screen input, such as a symbol or a view, therefore has
 * to go to the returned factory, provider or builder after it is fetched.
 */
public interface FactoryComponent {

    SymbolSelectionContract.ContractProvider symbolSelectionContractProvider();

    NewsAlarmListPresenter.Factory newsAlarmListFactory();

    SymbolDetailPresenter.SymbolDetailPresenterFactory symbolDetailPresenterFactory();

    AddPriceAlarmPresenter.Factory addPriceAlarmFactory();

    /**
     * This Provider is the nested type of MarketDetailPresenter, not javax.inject.Provider, even
     * though the simple name is the same.
     */
    MarketDetailPresenter.Provider marketDetailProvider();

    CmsUiViewListener.Factory cmsUiViewFactory();

    MarketListProvider.Factory marketListFactory();

    LastNewsCallback.LastNewsFactory lastNewsFactory();

    /**
     * Several accessors return builders or factories of nested component types rather than ready
     * presenters. Examples include RCBusinessComponent, MoneyIncomesComponent,
     * CompanyCardComponent and PrimeEventComponent, so the caller finishes construction itself.
     */
    RCBusinessComponent.ComponentBuilder rcBusinessComponentBuilder();

    DepthViewListener.DepthViewProvider depthViewProvider();

    MoneyIncomesComponent.MoneyIncomesComponentFactory moneyIncomesComponentFactory();

    AgentSummaryContract.AgentSummaryContractProvider agentSummaryContractProvider();

    FormationAnalysisFilterComponent.Builder formationAnalysisFilterBuilder();

    NewsCallback.NewsFactory newsFactory();

    AddNewsAlarmPresenter.Factory addNewsAlarmFactory();

    CmsUiDetailViewListener.Factory cmsUiDetailViewFactory();

    CompanyCardComponent.CompanyCardComponentBuilder companyCardComponentBuilder();

    DataTableViewListener.DataTableViewProvider dataTableViewProvider();

    DepthRealizedListener.DepthRealizedProvider depthRealizedProvider();

    EconomicCalendarContract.Provider economicCalendarProvider();

    FormationListComponent.ComponentProvider formationListProvider();

    MoneyIncomesFilterComponent.Builder moneyIncomesFilterBuilder();

    PriceAlarmListPresenter.Factory priceAlarmListFactory();

    DataTableWithRankListener.DataTableWithRankProvider dataTableWithRankProvider();

    FormationAnalysisDetailComponent.ComponentProvider formationAnalysisDetailProvider();

    PrimeEventComponent.Builder primeEventComponentBuilder();

    NewsDetailCallback.NewsDetailFactory newsDetailFactory();

    SymbolDetailSummaryPresenter.SymbolDetailSummaryPresenterFactory symbolDetailSummaryPresenterFactory();

    CapitalIncreaseContract.CapitalIncreaseContractProvider capitalIncreaseContractProvider();

    PrimeContract.ViewProvider primeContractProvider();

    MarketSymbolPresenter.MarketSymbolProvider marketSymbolProvider();

    CurrencyConverterComponent.ComponentProvider currencyConverterProvider();

    NewsSearchCallback.NewsSearchFactory newsSearchFactory();

    /**
     * This FragmentInjector comes from the symboldetail.stageAnalysis package. It is not one of
     * the member-injector interfaces declared in this di package.
     */
    FragmentInjector.InjectorProvider injectorProvider();
}
