/*
 * Drives the prime dashboard screen for one symbol. A code passed to setSymbolCode is checked
 * against the prime licence, and then the presenter subscribes to that symbol's MQTT update
 * stream. The first non-direct update resolves the symbol from the symbol manager and starts the
 * dashboard fetch. A successful fetch stores the result, and refreshAllPanels renders six panels
 * in turn, skipping each one whose AnalysisType applyPrimeContainers marked passive; a failed
 * fetch sets the failed flag, fills the panels with zeros and shows an error alert. The shared
 * fields symbol and primeDashboard feed every panel renderer, and the symbol's fraction count
 * decides how many digits each value gets.
 */
package com.evrozo.prime.view;

import com.google.protobuf.MessageLite;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.primeDashboard.IndicatorPositions;
import com.belmenex.dumrul.rest.models.primeDashboard.IndicatorPositionsItem;
import com.belmenex.dumrul.rest.models.primeDashboard.PivotAnalysis;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeDashboard;

import app.format.NumberFormatter;
import app.task.TaskCallback;
import app.task.TaskResult;
import h.d.d.d.h.business.BusinessPresenter;
import h.d.d.d.h.business.BusinessView;
import app.interactions.prime.GetPrimeDashboardInteraction;
import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.moneyflow.model.AnalysisType;
import app.moneyflow.model.MarketType;
import app.moneyflow.model.PeriodType;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.ArraysKt;

/**
 * Base presenter of the prime dashboard screen: loads the dashboard data of a symbol and fills its panels.
 */
public abstract class PrimeDashboardPresenter<VC extends PrimeScreenView, RM extends PrimeRenderModel>
        extends BusinessPresenter<VC, RM> {

    /**
     * Symbol manager used to resolve the symbol by its code.
     */
    public MarketDataRequester symbolManager;

    /**
     * User manager for license verification.
     */
    public LoginManager userManager;

    /**
     * Number formatter for display value formatting.
     */
    public NumberFormatter numberFormatHelper;

    /**
     * Interaction that loads the prime dashboard data.
     */
    public GetPrimeDashboardInteraction primeDashboardInteraction;

    /**
     * MQTT connection manager for symbol updates.
     */
    public MtxMqttConnectionManager mqttConnectionManager;

    /**
     * The current symbol code.
     */
    private String symbolCode;

    /**
     * The resolved MAKSymbol object from the symbol manager.
     */
    private MAKSymbol symbol;

    /**
     * The prime dashboard data received from the server.
     */
    private PrimeDashboard primeDashboard;

    /**
     * Research report compared with the symbol (Index or sector).
     */
    private MarketType researchReportType = MarketType.Index;

    /**
     * Containers shown as passive; their panels are not filled.
     */
    private AnalysisType[] primeContainers = new AnalysisType[0];

    /**
     * Flag indicating whether the dashboard data fetch failed.
     */
    private boolean failed;

    /**
     * Active MQTT subscription request for symbol updates.
     */
    private SubscriptionRequest subscriptionRequest;

    /**
     * Subclasses provide the containers to show as passive.
     */
    protected abstract AnalysisType[] getPrimeContainers();

    /**
     * Checks the prime license and marks the given containers as passive.
     */
    public final void applyPrimeContainers(AnalysisType[] primeContainerList) {
        // Without the licence the method returns before storing the list, so primeContainers keeps
        // its previous value (an empty array at first) and no panel is marked passive. userManager
        // must already be set when this runs from onAttachHook.
        if (!userManager.hasPrimeLicense()) {
            PrimeScreenView view = getView();
            if (view != null) {
                view.primeLicenceViewOrSymbolControl(false, getModel().getPrimeLicenceNotFound());
            }
            return;
        }

        // The list is stored before the view is told, so the containsContainer checks in each
        // update method skip these panels from now on, on later refreshes too.
        this.primeContainers = primeContainerList;

        // Null or empty input skips the loop, so no passive call reaches the view.
        boolean emptyList = primeContainerList == null || primeContainerList.length == 0;
        if (!emptyList) {
            for (AnalysisType container : primeContainerList) {
                // Each listed type maps to exactly one passive call on the view. Types outside
                // these six fall to the default branch and are ignored, and a duplicated type only
                // repeats the same call.
                switch (container) {
                    case IndicatorSignals: {
                        PrimeScreenView view = getView();
                        if (view != null) {
                            view.indicatorSignalsPassive();
                        }
                        break;
                    }
                    case TrentMeter: {
                        PrimeScreenView view = getView();
                        if (view != null) {
                            view.trentMeterPassive();
                        }
                        break;
                    }
                    case PivotAnalysis: {
                        PrimeScreenView view = getView();
                        if (view != null) {
                            view.pivotAnalysisPassive();
                        }
                        break;
                    }
                    case BHAdvices: {
                        PrimeScreenView view = getView();
                        if (view != null) {
                            view.bhAdvicesPassive();
                        }
                        break;
                    }
                    case GrowthRatesAndRatios: {
                        PrimeScreenView view = getView();
                        if (view != null) {
                            view.growthRatesAndRatiosPassive();
                        }
                        break;
                    }
                    case Swap: {
                        PrimeScreenView view = getView();
                        if (view != null) {
                            view.swapPassive();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Check whether the container is in the passive list.
     */
    private boolean containsContainer(AnalysisType primeContainer) {
        // ArraysKt.contains is the Kotlin standard-library membership test on an array. Every
        // update method negates this result, so a container present here is left unrendered.
        return ArraysKt.contains(this.primeContainers, primeContainer);
    }

    /**
     * Set the research report to compare with (Index or sector).
     *
     * @param researchReportEnum the market type of the research report
     */
    public final void setResearchReportType(MarketType researchReportEnum) {
        // The new type is stored first because updateGrowthRatesAndRatios reads this field to pick
        // between the index and sector branches.
        this.researchReportType = researchReportEnum;
        // After a failed fetch there is no dashboard to compare against, so the whole zero state
        // is redrawn instead of only the growth panel. Otherwise the growth panel is recalculated
        // from the data already loaded, without a new request.
        if (failed) {
            showEmptyState();
        } else {
            updateGrowthRatesAndRatios();
        }
    }

    @Override
    protected void onAttachHook(boolean rotated, boolean fromCache) {
        // super runs first; the subclass's passive containers are then applied on every attach,
        // since neither the rotated nor the fromCache flag is checked here.
        super.onAttachHook(rotated, fromCache);

        AnalysisType[] containers = this.getPrimeContainers();
        applyPrimeContainers(containers);
    }

    /**
     * Entry point for showing a symbol. An empty or null code asks the user to choose a symbol and
     * a missing licence shows the licence notice, and both return before any state changes.
     * Otherwise the loader and the content are shown, the code is stored, and loading is left to
     * the MQTT subscription; the dashboard is not requested directly here.
     */
    public final void setSymbolCode(String code) {
        if (code == null || code.length() == 0) {
            PrimeScreenView view = getView();
            if (view != null) {
                view.primeLicenceViewOrSymbolControl(false, getModel().getPleaseChooseSymbol());
            }
            return;
        }

        if (!userManager.hasPrimeLicense()) {
            PrimeScreenView view = getView();
            if (view != null) {
                view.primeLicenceViewOrSymbolControl(false, getModel().getPrimeLicenceNotFound());
            }
            return;
        }

        PrimeScreenView visibilityView = getView();
        if (visibilityView != null) {
            visibilityView.showLoader();
        }

        PrimeScreenView visibilityViewWithMessage = getView();
        if (visibilityViewWithMessage != null) {
            visibilityViewWithMessage.primeLicenceViewOrSymbolControl(true, null);
        }

        // The code must be stored before subscribeSymbol, which builds the subscription topic list
        // from this field; the later dashboard request reads it as well.
        this.symbolCode = code;
        subscribeSymbol();
    }

    /**
     * Request prime dashboard data for the current symbol code.
     */
    private void requestPrimeDashboard() {
        // The interaction receives the code through setValue before fetchDashboard, so the fetch
        // uses the symbol code current at call time.
        primeDashboardInteraction.setValue(symbolCode);
        primeDashboardInteraction.fetchDashboard(new TaskCallback<PrimeDashboard>() {
            @Override
            public void onResult(TaskResult<PrimeDashboard> result) {
                // Success needs both the success flag and a non-null value, so a successful result
                // with no value is handled like an error. On success the loader is hidden not here
                // but by updateSwap at the end of refreshAllPanels.
                if (result.isSuccess() && result.getValue() != null) {
                    failed = false;
                    primeDashboard = result.getValue();
                    refreshAllPanels();
                } else {
                    // failed stays true until a later fetch succeeds, and setResearchReportType
                    // reads it to redraw the zero state instead of growth data.
                    failed = true;
                    showEmptyState();

                    PrimeScreenView view = getView();
                    if (view != null) {
                        view.hideLoader();
                    }

                    BusinessView businessView = getView();
                    if (businessView != null) {
                        // The alert carries the error's message when an error is present and null
                        // otherwise; createErrorAlert adds the title.
                        businessView.showBusinessAlert(
                                createErrorAlert(AlertType.AlertTypeError,
                                        result.getError() != null ? result.getError().getMessage() : null));
                    }
                }
            }
        });
    }

    /**
     * Render the growth rates and ratios section with formatted values and degrees.
     */
    private void updateGrowthRatesAndRatios() {
        // The whole panel is skipped when GrowthRatesAndRatios is passive. Despite their names,
        // the four unsuffixed variables hold the compared report's five-year averages (index or
        // sector), and the four ...5YAvg variables hold the symbol's own five-year averages.
        if (!containsContainer(AnalysisType.GrowthRatesAndRatios)) {

            Double equityCapital;
            Double salesGrowth;
            Double profitGrowth;
            Double dividendYield;
            Double equityCapital5YAvg;
            Double salesGrowth5YAvg;
            Double profitGrowth5YAvg;
            Double dividendYield5YAvg;

            // Index selects the index report, and any other MarketType value falls to the sector
            // branch. A missing level anywhere in the report chain yields null for that value.
            if (researchReportType == MarketType.Index) {
                equityCapital = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getIndex() != null)
                        ? primeDashboard.getResearchReport().getIndex().getEquityCapital5YAvg() : null;

                salesGrowth = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getIndex() != null)
                        ? primeDashboard.getResearchReport().getIndex().getSalesGrowth5YAvg() : null;

                profitGrowth = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getIndex() != null)
                        ? primeDashboard.getResearchReport().getIndex().getProfitGrowth5YAvg() : null;

                dividendYield = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getIndex() != null)
                        ? primeDashboard.getResearchReport().getIndex().getDividendYield5YAvg() : null;

                equityCapital5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getEquityCapital5YAvg() : null;

                salesGrowth5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getSalesGrowth5YAvg() : null;

                profitGrowth5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getProfitGrowth5YAvg() : null;

                dividendYield5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getDividendYield5YAvg() : null;
            } else {
                equityCapital = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSector() != null)
                        ? primeDashboard.getResearchReport().getSector().getEquityCapital5YAvg() : null;

                salesGrowth = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSector() != null)
                        ? primeDashboard.getResearchReport().getSector().getSalesGrowth5YAvg() : null;

                profitGrowth = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSector() != null)
                        ? primeDashboard.getResearchReport().getSector().getProfitGrowth5YAvg() : null;

                dividendYield = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSector() != null)
                        ? primeDashboard.getResearchReport().getSector().getDividendYield5YAvg() : null;

                // The symbol side is read the same way in both branches; only the compared side
                // changes.
                equityCapital5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getEquityCapital5YAvg() : null;

                salesGrowth5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getSalesGrowth5YAvg() : null;

                profitGrowth5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getProfitGrowth5YAvg() : null;

                dividendYield5YAvg = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getDividendYield5YAvg() : null;
            }

            // Compared values are formatted with the symbol's fraction count, and null becomes
            // "0".
            String equityCapitalFormatted = formatValue(equityCapital);
            String salesGrowthFormatted = formatValue(salesGrowth);
            String profitGrowthFormatted = formatValue(profitGrowth);
            String dividendYieldFormatted = formatValue(dividendYield);

            // Degree = symbol value / compared value × 90, cut to an int and capped at 180.
            // Example: symbol 15 against index 10 gives 1.5 × 90 = 135, and symbol 30 against 10
            // gives 270, shown as 180. A missing value on either side gives 0, and a negative
            // ratio stays negative because clampAngle has no lower bound.
            int equityCapitalDegree = clampAngle(calculateTrendDegreePercent(equityCapital, equityCapital5YAvg));
            int salesGrowthDegree = clampAngle(calculateTrendDegreePercent(salesGrowth, salesGrowth5YAvg));
            int profitGrowthDegree = clampAngle(calculateTrendDegreePercent(profitGrowth, profitGrowth5YAvg));
            int dividendYieldDegree = clampAngle(calculateTrendDegreePercent(dividendYield, dividendYield5YAvg));

            PrimeScreenView view = getView();
            if (view != null) {
                // The view gets three separate calls in turn: compared values, then symbol values,
                // then the dial degrees. Each call re-reads getView, so a view that detaches in
                // between is skipped.
                view.setGrowthRatesAndRatios(equityCapitalFormatted, salesGrowthFormatted,
                        profitGrowthFormatted, dividendYieldFormatted);
            }

            PrimeScreenView degreeView = getView();
            if (degreeView != null) {
                // These re-read the same symbol five-year averages as the ...5YAvg variables
                // above, this time formatted for display.
                Double symbolEquityCapital = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getEquityCapital5YAvg() : null;

                Double symbolSalesGrowth = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getSalesGrowth5YAvg() : null;

                Double symbolProfitGrowth = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getProfitGrowth5YAvg() : null;

                Double symbolDividendYield = (primeDashboard != null && primeDashboard.getResearchReport() != null
                        && primeDashboard.getResearchReport().getSymbol() != null)
                        ? primeDashboard.getResearchReport().getSymbol().getDividendYield5YAvg() : null;

                degreeView.setGrowthRatesAndRatiosSymbol(
                        formatValue(symbolEquityCapital),
                        formatValue(symbolSalesGrowth),
                        formatValue(symbolProfitGrowth),
                        formatValue(symbolDividendYield));
            }

            PrimeScreenView degreeRefreshView = getView();
            if (degreeRefreshView != null) {
                degreeRefreshView.setGrowthRatesAndRatiosDegree(equityCapitalDegree, salesGrowthDegree,
                        profitGrowthDegree, dividendYieldDegree);
            }
        }
    }

    /**
     * Render the BH advices section with current price, target price and change percent.
     */
    private void updateBhAdvices() {
        if (!containsContainer(AnalysisType.BHAdvices)) {
            // Last price when positive, otherwise the day close.
            Double saleValue = (symbol != null && symbol.getLast() > 0)
                    ? Double.valueOf(symbol.getLast()) : (symbol != null ? symbol.getDayClose() : null);

            // With no symbol, or no day close when the last price is not positive, the price is 0,
            // which suppresses the change percent below. Example: last 0 and day close 48 give a
            // price of 48.
            double sale = saleValue != null ? saleValue : 0;
            // A missing average price target becomes 0, which later shows as "-".
            double target = (primeDashboard != null && primeDashboard.getResearchReport() != null
                    && primeDashboard.getResearchReport().getSymbol() != null
                    && primeDashboard.getResearchReport().getSymbol().getPriceTargetAvg() != null)
                    ? primeDashboard.getResearchReport().getSymbol().getPriceTargetAvg() : 0;

            // Upside from price to target in percent. Example: price 50 and target 60 give (60 /
            // 50 − 1) × 100 = 20. A price of 0 skips the division and gives 0.
            double changePercentValue = (sale > 0) ? ((target / sale) - 1) * 100 : 0;

            String changePercent = "-";
            // Only a positive upside is shown, with two fraction digits whatever the symbol's
            // fraction count. Zero, a target below the price (50 → 45 gives −10) or a missing
            // target show "-", and so does a formatter that returns null.
            if (changePercentValue > 0) {
                String formattedChange = numberFormatHelper.formatFixed(changePercentValue, 2);
                if (formattedChange != null) {
                    changePercent = formattedChange;
                }
            }

            String reliableTarget = "-";
            if (target > 0) {
                // The target uses the symbol's fraction count. The price goes through formatValue
                // and so shows "0" when it is 0.
                String formattedTarget = numberFormatHelper.formatFixed(target, getFractionCount());
                if (formattedTarget != null) {
                    reliableTarget = formattedTarget;
                }
            }

            PrimeScreenView view = getView();
            if (view != null) {
                view.setBHAdvices(formatValue(sale), reliableTarget, changePercent);
            }
        }
    }

    /**
     * Render the indicator signals section for the FiveMinute, SixtyMinute and Daily periods.
     */
    private void updateIndicatorSignals() {
        if (!containsContainer(AnalysisType.IndicatorSignals)) {

            // A LinkedHashMap keeps insertion order, so the view receives the periods as
            // FiveMinute, SixtyMinute, Daily.
            Map<PeriodType, IndicatorPositionsItem> map = new LinkedHashMap<>();

            IndicatorPositions indicatorPositions = primeDashboard != null ? primeDashboard.getIndicatorPositions() : null;

            // Without indicator positions nothing is sent, so the view keeps whatever it showed
            // before.
            if (indicatorPositions != null) {
                map.put(PeriodType.FiveMinute, indicatorPositions.getFiveMin());
                map.put(PeriodType.SixtyMinute, indicatorPositions.getSixtyMin());
                map.put(PeriodType.Daily, indicatorPositions.getDaily());

                for (Map.Entry<PeriodType, IndicatorPositionsItem> entry : map.entrySet()) {
                    PeriodType pTypeEnum = entry.getKey();
                    IndicatorPositionsItem item = entry.getValue();
                    // A period with no item is skipped and keeps its previous display; the other
                    // periods are still sent.
                    if (item == null) {
                        continue;
                    }

                    // Missing buy or sell counts reach the view as null, not "0".
                    String buy = null;
                    if (item.getBuy() != null) {
                        buy = String.valueOf(item.getBuy());
                    }

                    String sell = null;
                    if (item.getSell() != null) {
                        sell = String.valueOf(item.getSell());
                    }

                    boolean percentIsUp;
                    String percent;
                    // An increase percent takes precedence. The decrease percent is used only when
                    // the increase is null, and percentIsUp tells the view which of the two is
                    // shown. The view reads the percent back as a number (toDouble) and rounds it, so it
                    // goes as a plain number, not in the locale's format ("1,87" would not parse).
                    if (item.getIncreasePerc() != null) {
                        percentIsUp = true;
                        percent = String.valueOf(item.getIncreasePerc());
                    } else {
                        percentIsUp = false;
                        percent = String.valueOf(item.getDecreasePerc());
                    }

                    // Each period is a separate view call keyed by its PeriodType.
                    PrimeScreenView view = getView();
                    if (view != null) {
                        view.setIndicatorSignals(pTypeEnum, buy, sell, percent, percentIsUp);
                    }
                }
            }
        }
    }

    /**
     * Render the pivot analysis section including pivot values, S/R levels, change percent and signals.
     */
    private void updatePivotAnalysis() {
        // Skipped entirely when PivotAnalysis is passive.
        if (!containsContainer(AnalysisType.PivotAnalysis)) {

            Double pivotValue = (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                    ? primeDashboard.getPivotAnalysis().getPivotValue() : null;

            String changePercent = null;
            // Needs both a pivot value and a resolved symbol; otherwise the change percent reaches
            // the view as null. Example: last 105 and pivot 100 give (105 / 100 − 1) × 100 = 5,
            // formatted with the symbol's fraction count.
            if (pivotValue != null && symbol != null) {
                double percentValue = ((symbol.getLast() / pivotValue) - 1) * 100;
                changePercent = numberFormatHelper.formatFixed(percentValue, getFractionCount());
            }

            // Signals are built before the view check, from the same symbol and pivot data.
            List<Integer> signals = buildPivotSignals();

            PrimeScreenView view = getView();
            // Unlike the other panels, this method returns early when there is no view; nothing
            // follows the view call, so the effect is the same.
            if (view == null) {
                return;
            }
            // The seven levels go in the order pivot, S1, S2, S3, R1, R2, R3, each with one
            // fraction digit more than the symbol and "0" when missing.
            view.setPivotAnalysis(
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getPivotValue() : null),
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getSupport1() : null),
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getSupport2() : null),
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getSupport3() : null),
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getResistance1() : null),
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getResistance2() : null),
                    formatPivotValue(
                            (primeDashboard != null && primeDashboard.getPivotAnalysis() != null)
                                    ? primeDashboard.getPivotAnalysis().getResistance3() : null),
                    changePercent,
                    signals);
        }
    }

    /**
     * Build the text and color ids of the pivot signal from the last price relative to the S/R levels.
     */
    private List<Integer> buildPivotSignals() {
        // The result is either empty or exactly two ids from the render model: a label id at index
        // 0 and a colour id at index 1.
        MAKSymbol currentSymbol = symbol;
        PivotAnalysis pivot = primeDashboard != null ? primeDashboard.getPivotAnalysis() : null;

        List<Integer> signals = new ArrayList<>();
        // No symbol or no pivot data yields an empty list.
        if (currentSymbol != null && pivot != null) {
            // Resistances are tested from the highest down, so a price above R3 reports R3 and not
            // R2 or R1. Each test also needs a positive last price and a non-null level. Example:
            // R1 105, R2 110, R3 115, pivot 100 and last 103 fail the three resistance tests and
            // match "above pivot" with the light green colour.
            if (currentSymbol.getLast() > 0 && pivot.getResistance3() != null && currentSymbol.getLast() > pivot.getResistance3()) {
                signals.add(getModel().getResistanceThreeLabel());
                signals.add(getModel().getPivotGreenDarkColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getResistance2() != null && currentSymbol.getLast() > pivot.getResistance2()) {
                signals.add(getModel().getResistanceTwoLabel());
                signals.add(getModel().getPivotGreenMediumDarkColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getResistance1() != null && currentSymbol.getLast() > pivot.getResistance1()) {
                signals.add(getModel().getResistanceOneLabel());
                signals.add(getModel().getPivotGreenRegularColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getPivotValue() != null && currentSymbol.getLast() > pivot.getPivotValue()) {
                signals.add(getModel().getResistancePivotLabel());
                signals.add(getModel().getPivotGreenLightColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getSupport3() != null && currentSymbol.getLast() < pivot.getSupport3()) {
                signals.add(getModel().getSupportThreeLabel());
                signals.add(getModel().getPivotRedDarkColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getSupport2() != null && currentSymbol.getLast() < pivot.getSupport2()) {
                signals.add(getModel().getSupportTwoLabel());
                signals.add(getModel().getPivotRedMediumDarkColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getSupport1() != null && currentSymbol.getLast() < pivot.getSupport1()) {
                signals.add(getModel().getSupportOneLabel());
                signals.add(getModel().getPivotRedRegularColor());
            } else if (currentSymbol.getLast() > 0 && pivot.getPivotValue() != null && currentSymbol.getLast() < pivot.getPivotValue()) {
                signals.add(getModel().getSupportPivotLabel());
                signals.add(getModel().getPivotRedLightColor());
            } else if (Objects.equals(currentSymbol.getLast(), pivot.getPivotValue())) {
                signals.add(getModel().getPivotEqualsLabel());
                signals.add(getModel().getPivotGrayColor());
            }
        }
        return signals;
    }

    /**
     * Render swap data: annual, monthly, weekly changes and percentage of position.
     */
    private void updateSwap() {
        // Each change is paired with a colour by buildChangeValue; a missing change gets the page
        // font colour and "0".
        if (!containsContainer(AnalysisType.Swap)) {
            Double annualChange = (primeDashboard != null && primeDashboard.getForeignPositions() != null)
                    ? primeDashboard.getForeignPositions().getAnnualChange() : null;

            Double monthlyChange = (primeDashboard != null && primeDashboard.getForeignPositions() != null)
                    ? primeDashboard.getForeignPositions().getMonthlyChange() : null;

            Double weeklyChange = (primeDashboard != null && primeDashboard.getForeignPositions() != null)
                    ? primeDashboard.getForeignPositions().getWeeklyChange() : null;

            List<Object> annualChangeList = buildChangeValue(annualChange);
            List<Object> monthlyChangeList = buildChangeValue(monthlyChange);
            List<Object> weeklyChangeList = buildChangeValue(weeklyChange);

            // A missing percentage of position reaches the view as null, not "0"; a formatter that
            // returns null also passes null.
            String percentageOfPositionValue = (primeDashboard != null && primeDashboard.getForeignPositions() != null
                    && primeDashboard.getForeignPositions().getPercentageOfPosition() != null)
                    ? numberFormatHelper.formatFixed(
                            primeDashboard.getForeignPositions().getPercentageOfPosition(),
                            getFractionCount()) : null;

            PrimeScreenView view = getView();
            if (view != null) {
                view.setSwapValues(percentageOfPositionValue, annualChangeList, monthlyChangeList, weeklyChangeList);
            }
        }

        // The loader is hidden outside the passive check, so it disappears even when the swap
        // panel is passive. Because updateSwap runs last in refreshAllPanels, this ends a
        // successful load.
        PrimeScreenView loaderView = getView();
        if (loaderView != null) {
            loaderView.hideLoader();
        }
    }

    /**
     * Render trend meter data: short-term, medium-term, and long-term trend directions.
     */
    private void updateTrendMeter() {
        // Trend directions go to the view as read from the dashboard, with null for each one when
        // the trend meter or the dashboard is missing.
        if (!containsContainer(AnalysisType.TrentMeter)) {
            PrimeScreenView view = getView();
            if (view != null) {
                view.setTrentMeter(
                        primeDashboard != null && primeDashboard.getTrendMeter() != null ? primeDashboard.getTrendMeter().getShortTermTrendDirection() : null,
                        primeDashboard != null && primeDashboard.getTrendMeter() != null ? primeDashboard.getTrendMeter().getMediumTermTrendDirection() : null,
                        primeDashboard != null && primeDashboard.getTrendMeter() != null ? primeDashboard.getTrendMeter().getLongTermTrendDirection() : null);
            }
        }
    }

    /**
     * Refresh all dashboard panels with fetched data.
     */
    private void refreshAllPanels() {
        // Panels render in a fixed order, and updateSwap must stay last because it hides the
        // loader shown in setSymbolCode.
        updateGrowthRatesAndRatios();

        updateTrendMeter();

        updateBhAdvices();

        updatePivotAnalysis();

        updateIndicatorSignals();

        updateSwap();
    }

    /**
     * Show zero values in all panels when the data could not be loaded.
     */
    private void showEmptyState() {
        // Nothing is drawn without a view. Unlike the update methods, this one does not check
        // passive containers, so every panel is filled with zeros.
        if (getView() == null) {
            return;
        }
        // Growth dials go to 0 degrees, the same degree clampAngle gives a missing value.
        getView().setGrowthRatesAndRatiosDegree(0, 0, 0, 0);

        String zeroEquityCapital = "0";
        String zeroSalesGrowth = "0";
        String zeroProfitGrowth = "0";
        String zeroDividendYield = "0";
        getView().setGrowthRatesAndRatios(zeroEquityCapital, zeroSalesGrowth, zeroProfitGrowth, zeroDividendYield);

        String zeroSymbolEquityCapital = "0";
        String zeroSymbolSalesGrowth = "0";
        String zeroSymbolProfitGrowth = "0";
        String zeroSymbolDividendYield = "0";

        getView().setGrowthRatesAndRatiosSymbol(
                zeroSymbolEquityCapital, zeroSymbolSalesGrowth,
                zeroSymbolProfitGrowth, zeroSymbolDividendYield);

        getView().setPivotAnalysis("0", "0", "0", "0",
                "0", "0", "0", "0", new ArrayList<>());

        // Zero is passed for each trend direction.
        getView().setTrentMeter(0, 0, 0);

        // percentIsUp is null here, so the view gets neither an up nor a down state for the zero
        // percent.
        getView().setIndicatorSignals(PeriodType.Daily, "0", "0", "0", null);
        getView().setIndicatorSignals(PeriodType.FiveMinute, "0", "0", "0", null);
        getView().setIndicatorSignals(PeriodType.SixtyMinute, "0", "0", "0", null);

        Double zeroDelta = 0.0;
        // Each buildChangeValue(0.0) returns the page font colour and zero formatted with the
        // symbol's fraction count, or 2 digits when no symbol is resolved.
        List<Object> zeroDeltaList = buildChangeValue(zeroDelta);

        Double zeroSale = 0.0;
        List<Object> zeroSaleList = buildChangeValue(zeroSale);

        Double zeroPercentage = 0.0;
        List<Object> zeroPercentageList = buildChangeValue(zeroPercentage);

        // The percentage of position is the fixed string "0.0" and does not go through the
        // formatter.
        getView().setSwapValues("0.0", zeroDeltaList, zeroSaleList, zeroPercentageList);
    }

    /**
     * Format a pivot level with one more fraction digit than the symbol, or "0".
     */
    private String formatPivotValue(Double pivotValue) {
        // Pivot levels get one extra digit: with a symbol fraction of 2, a level of 101.2345 is
        // formatted to three fraction digits.
        if (pivotValue != null) {
            String formatted = numberFormatHelper.formatFixed(pivotValue, getFractionCount() + 1);
            if (formatted != null) {
                return formatted;
            }
        }
        return "0";
    }

    /**
     * Format a nullable Double value for display with the symbol's decimal fraction count.
     *
     * @param value the value to format
     * @return formatted string representation, or "0"
     */
    private String formatValue(Double value) {
        // Both a null value and a null formatter result fall back to "0".
        if (value != null) {
            String formatted = numberFormatHelper.formatFixed(value, getFractionCount());
            if (formatted != null) {
                return formatted;
            }
        }
        return "0";
    }

    /**
     * Build a list containing color ID and formatted string value for a change component.
     */
    private List<Object> buildChangeValue(Double change) {
        List<Object> list = new ArrayList<>();
        // The colour defaults to the page font colour, which a null or zero change keeps.
        int colorId = getModel().getPageFontColor();

        if (change != null) {
            // The sign picks the colour: a positive change uses the bid colour and a negative one
            // the ask colour. Example: −3.5 gets the ask colour and its text with the symbol's
            // fraction count.
            if (change > 0) {
                colorId = getModel().getBidColor();
            } else if (change < 0) {
                colorId = getModel().getAskColor();
            } else {
                colorId = getModel().getPageFontColor();
            }
        }

        String changeValue = "0";
        if (change != null) {
            String formatted = numberFormatHelper.formatFixed(change, getFractionCount());
            if (formatted != null) {
                changeValue = formatted;
            }
        }

        // The positions are explicit: callers get the colour id at index 0 and the text at index
        // 1.
        list.add(0, colorId);
        list.add(1, changeValue);
        return list;
    }

    /**
     * Get the decimal fraction count from the current symbol, or default to 2.
     */
    private int getFractionCount() {
        // Until the first symbol update resolves symbol, and whenever the symbol has no fraction,
        // every formatter call in this class uses 2 digits.
        if (symbol != null && symbol.getFraction() != null) {
            return symbol.getFraction();
        }
        return 2;
    }

    /**
     * Create an alert with the dashboard's error title and the given message.
     */
    protected DialogData createErrorAlert(AlertType alertType, String message) {
        // message may be null, as when a failed fetch carries no error.
        DialogData data = new DialogData();
        data.setMessage(message);
        data.setType(alertType);
        data.setTitle(getModel().getErrorAlertTitle());
        return data;
    }

    /**
     * Get the symbol manager instance.
     */
    public final MarketDataRequester getSymbolManager() {
        // Used by the subscription listener to resolve the symbol after its first update.
        return symbolManager;
    }

    /**
     * Check whether the current user has the prime license.
     */
    public final boolean isPrimeLicensed() {
        // Reads the licence from userManager on each call and does not cache it.
        return userManager.hasPrimeLicense();
    }

    /**
     * Degree of the symbol value relative to the compared value (equal values give 90).
     */
    private Integer calculateTrendDegreePercent(Double percent, Double direction) {
        // Arguments come compared value first, symbol value second: degree = direction / percent ×
        // 180 / 2, in double arithmetic before the int cast. Example: direction 5 and percent 10
        // give 45. A zero compared value makes the ratio infinite or NaN, and Java casts NaN to 0
        // and +∞ to Integer.MAX_VALUE.
        Integer degree = null;
        if (percent != null && direction != null) {
            degree = (int) (direction / percent * 180 / 2);
        }
        return degree;
    }

    /**
     * Clamp an angle value to the maximum 180 degrees; null gives 0.
     */
    private int clampAngle(Integer percent) {
        // Only the upper bound applies: 250 becomes 180, −20 stays −20 and null becomes 0.
        int angle = percent != null ? percent : 0;
        if (angle >= 180) {
            angle = 180;
        }
        return angle;
    }

    /**
     * Subscribe to symbol updates; on the first update the dashboard data is requested.
     */
    private void subscribeSymbol() {
        // Any previous subscription is dropped first, so this presenter tracks at most one symbol
        // subscription when the symbol changes.
        unsubscribeSymbol();
        // The request subscribes to symbol updates for the single current code.
        SubscriptionRequest request = new SubscriptionRequest(
                RequestType.MXSYMBOLUPDATE,
                new String[]{symbolCode},
                new MtxStreamListener() {
                    @Override
                    public void onMessageArrived(String topic, boolean isDirect, MessageLite message) {
                        // The connection flags only user topics (mx/user...) as direct, so a
                        // symbol update arrives with false. The symbol update acts only as a
                        // one-shot signal that the symbol is available in the store.
                        if (!isDirect) {
                            // The listener removes its own subscription on the first non-direct
                            // message, before fetching, so the fetch acts as a one-shot trigger.
                            unsubscribeSymbol();

                            // A detached view or a cleared code stops the fetch. The subscription
                            // is already removed in either case, so loading needs a new
                            // setSymbolCode call.
                            if (getView() != null && symbolCode != null) {
                                MAKSymbol resolvedSymbol = getSymbolManager().getSymbol(symbolCode);
                                // symbol is set before the request, so the panels rendered after
                                // the fetch use this snapshot's last price, day close and fraction
                                // count.
                                symbol = resolvedSymbol;
                                requestPrimeDashboard();
                            }
                        }
                    }
                }
        );

        // The request is stored before it is sent, so unsubscribeSymbol can remove it, including
        // from inside the listener.
        this.subscriptionRequest = request;
        mqttConnectionManager.sendRequest(request);
    }

    /**
     * Remove the active MQTT symbol subscription.
     */
    private void unsubscribeSymbol() {
        // Clearing the field makes a second call do nothing.
        if (subscriptionRequest != null) {
            mqttConnectionManager.unsubscribe(subscriptionRequest);
            subscriptionRequest = null;
        }
    }
}
