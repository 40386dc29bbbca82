/*
 * Declares the accessors that feature screens call to get injection objects for their views, plus
 * the small interfaces those accessors return. Most accessors yield a ViewInjector whose inject
 * call fills one view type. A screen reaches it either directly through a builder, factory or
 * holder, or through a grouping interface that bundles injectors for several views. The stock swap
 * analysis screens instead take two steps: first a component, then an injector with its own typed
 * method. Nothing here holds state; a caller fetches the accessor's object, then passes its view
 * to inject.
 */
package com.evrozo.mobileiq.di;

import com.belmenex.cmsuilibrary.ui.CmsUiDetailView;
import com.belmenex.cmsuilibrary.ui.CmsUiView;
import com.belmenex.swapanalysislibrary.ui.company.CompanySwapAnalysisView;
import com.belmenex.swapanalysislibrary.ui.stock.StockSwapAnalysisView;
import com.belmenex.swapanalysislibrary.ui.stockDetail.StockSwapAnalysisDetailView;
import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailSummaryView;
import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView;
import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.datatable.ui.rankMessage.DataTableWithRankMessageView;
import com.evrozo.mobile.depthlibrary.ui.DepthRealizedView;
import com.evrozo.mobile.newslibrary.ui.NewsDetailView;
import com.evrozo.mobile.newslibrary.ui.NewsSearchView;
import com.evrozo.mobile.newslibrary.ui.NewsView;
import com.evrozo.mobile.newslibrary.ui.lastnews.LastNewsView;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesComponent;
import com.evrozo.mobileiq.view.prime.PrimeContract;
import com.evrozo.mobileiq.view.symboldetail.akd.AkdBusinessPresenterProvider;
import com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessComponent;
import com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp.CapitalIncreaseContract;
import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardComponent;
import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.FragmentInjector;
import com.solrera.mtx_alarm.ui.newsAlarm.view.AddNewsAlarmView;
import com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListView;
import com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView;
import com.solrera.mtx_alarm.ui.priceAlarm.view.PriceAlarmListView;

/**
 * The feature accessors of the application component (view components, presenter factories and
 * component builders that the feature screens ask BaseApplication.getAppComponent() for). Each
 * accessor has its binding in AppComponentImpl.
 */
public interface DataTableController {

    /** Fills one view's injected members. */
    interface ViewInjector<T> {
        void inject(T target);
    }

    /**
     * InjectorBuilder, InjectorFactory and InjectorHolder each hand back a ViewInjector for T and
     * differ only in the method name, so the accessor a screen uses decides whether it calls
     * build, create or getInjector.
     */
    interface InjectorBuilder<T> {
        ViewInjector<T> build();
    }

    interface InjectorFactory<T> {
        ViewInjector<T> create();
    }

    interface InjectorHolder<T> {
        ViewInjector<T> getInjector();
    }

    /**
     * Groups injectors for four unrelated view types, plus one accessor that returns a contract
     * object rather than a ViewInjector.
     */
    interface ViewComponent {
        ViewInjector<AkdBusinessPresenterProvider> getAkdComponent();

        ViewInjector<DepthRealizedView> getDepthComponent();

        ViewInjector<DataTableView> getDataTableComponent();

        com.evrozo.mobileiq.view.news.economic.EconomicCalendarContract getContract();

        /**
         * Covers CmsUiDetailView only; CmsUiView has its own injector in UiComponent below.
         */
        ViewInjector<CmsUiDetailView> getCmsComponent();
    }

    interface UiComponent {
        ViewInjector<CmsUiView> cmsComponent();
    }

    interface SymbolViewComponent {
        ViewInjector<SymbolDetailSummaryView> summaryViewComponent();

        ViewInjector<DataTableWithRankMessageView> rankMessageInjector();
    }

    interface ScreenComponent {
        ViewInjector<PriceAlarmListView> getAlarmComponent();
    }

    /**
     * Unlike the other groups, this returns a dedicated injector type whose method names the view,
     * so a caller calls stockSwapAnalysisInjector() and then injectSwapAnalysisView(view).
     */
    interface StockSwapAnalysisComponent {
        StockSwapAnalysisInjector stockSwapAnalysisInjector();
    }

    interface StockSwapAnalysisInjector {
        void injectSwapAnalysisView(StockSwapAnalysisView view);
    }

    interface StockSwapAnalysisDetailComponent {
        StockSwapAnalysisDetailInjector stockSwapAnalysisDetailInjector();
    }

    interface StockSwapAnalysisDetailInjector {
        void injectSwapAnalysisDetailView(StockSwapAnalysisDetailView view);
    }

    /**
     * Holds only the LastNewsView injector.
     */
    interface LanguageHelper {
        ViewInjector<LastNewsView> newsComponent();
    }

    interface SymbolDetailProvider {
        ViewInjector<SymbolDetailView> getComponent();
    }

    /** The presenters' component (CompanyCardPresenter asks it through getInstance().getAppComponent().build()). */
    CompanyCardComponent build();

    /** The formation list presenters' components (FormationAnalysisPresenterImp). */
    com.evrozo.mobileiq.view.symboldetail.formation.list.FormationListComponent.Provider formationListComponentProvider();

    FragmentInjector.InjectorProvider getInjectorProvider();

    CapitalIncreaseContract.CapitalIncreaseContractProvider getContractProvider();

    MoneyIncomesComponent.MoneyIncomesComponentFactory moneyIncomesComponentFactory();

    RCBusinessComponent.ComponentBuilder rcBusinessComponentBuilder();

    PrimeContract.ViewProvider getPresenterComponent();

    com.evrozo.mobileiq.view.prime.event.PrimeEventComponent.Builder primeEventComponentBuilder();

    ViewComponent getViewComponent();

    UiComponent uiComponent();

    SymbolDetailProvider getSymbolDetailProvider();

    /**
     * NewsView can be injected through three accessors: this builder, the factory below and the
     * holder from getSymbolRelatedNewsComponent, each ending in the same ViewInjector<NewsView>
     * type.
     */
    InjectorBuilder<NewsView> newsViewBuilder();

    InjectorFactory<NewsView> getNewsFactories();

    InjectorHolder<NewsView> getSymbolRelatedNewsComponent();

    InjectorHolder<NewsDetailView> getNewsDetailComponent();

    LanguageHelper getLanguageHelper();

    SymbolViewComponent viewComponent();

    com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterComponent.ComponentProvider getComponentProvider();

    com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContract.ContractProvider symbolSelectionContractProvider();

    com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailComponent.ComponentProvider formationAnalysisDetailProvider();

    com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter.MoneyIncomesFilterComponent.Builder moneyIncomesFilterComponentBuilder();

    InjectorBuilder<com.evrozo.mobile.depthlibrary.ui.DepthView> depthViewComponentBuilder();

    /**
     * DepthRealizedView is also reachable through ViewComponent.getDepthComponent, so either path
     * gives an injector of the same type.
     */
    InjectorBuilder<DepthRealizedView> depthRealizedViewComponentBuilder();

    /**
     * SymbolDetailView likewise has two routes: this factory's create and
     * SymbolDetailProvider.getComponent.
     */
    InjectorFactory<SymbolDetailView> getFactories();

    ScreenComponent getScreenComponent();

    InjectorBuilder<NewsAlarmListView> newsAlarmListBuilder();

    InjectorBuilder<AddPriceAlarmView> addPriceAlarmBuilder();

    InjectorBuilder<AddNewsAlarmView> addNewsAlarmBuilder();

    InjectorBuilder<NewsSearchView> newsSearchViewBuilder();

    /**
     * Each swap analysis screen has its own route: the stock list and detail views through the
     * two-step components here, the company view through an InjectorHolder.
     */
    StockSwapAnalysisComponent stockSwapAnalysisComponent();

    StockSwapAnalysisDetailComponent stockSwapAnalysisDetailComponent();

    InjectorHolder<CompanySwapAnalysisView> getCompanySwapComponent();
}
