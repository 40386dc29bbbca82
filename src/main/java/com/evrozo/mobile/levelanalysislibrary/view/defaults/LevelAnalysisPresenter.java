package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.PriceDistribution;

import app.format.NumberFormatter;
import app.task.TaskCallback;
import app.task.TaskResult;
import h.d.d.d.h.business.BusinessPresenter;
import core.shared.common.levelanalysis.contract.ContractModel;
import app.feature.pricedistribution.PriceDistributionInteractor;
import app.auth.session.MarketDataRequester;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Loads price distributions for a symbol and date range, caches the last result and pushes totals
 * and averages to the view. The interactor, formatter and requester must be injected before any
 * load.
 */
public abstract class LevelAnalysisPresenter<VC extends LevelAnalysisView, RM extends ContractModel> extends BusinessPresenter<VC, RM> {

    public PriceDistributionInteractor mlaInteraction;
    private String currentSymbol;
    public NumberFormatter numberFormatHelper;
    private int state;
    private Date startDate;
    private Date endDate;
    /**
     * These defaults apply until a fetch reads the symbol's fraction count. Per-side averages use
     * one more digit than prices.
     */
    private int fractionCount = 2;
    private int fractionCountPlus = 3;
    public MarketDataRequester symbolManager;
    private List<PriceDistribution> distributions = new ArrayList();

    @Override
    protected void onAttachHook(boolean isNewAttach, boolean isNewFramework) {
        super.onAttachHook(isNewAttach, isNewFramework);
        if (!isNewFramework && !isNewAttach) {
            // There is no refetch while no symbol has been loaded.
            if (!(currentSymbol == null ? true : currentSymbol.length() == 0)) {
                fetchDistributions(currentSymbol, startDate, endDate);
            }
        } else {
            if (!distributions.isEmpty()) {
                applyDistributions(new ArrayList<>(this.distributions));
            }
        }
    }

    // Totals per side and volume-weighted average prices, pushed to the view.
    private void applyDistributions(final List<PriceDistribution> list) {
        double sumOfBidQuantity = 0.0d;
        double sumOfAskQuantity = 0.0d;
        double sumOfQuantity = 0.0d;
        double sumOfBidValue = 0.0d;
        double sumOfAskValue = 0.0d;
        double sumOfValue = 0.0d;
        double sumOfUndirectedValue = 0.0d;
        // For example, a row at price 10 with bid 100, ask 50 and undirected 10 adds 160 to
        // sumOfQuantity, 1000 to sumOfBidValue and 100 to sumOfValue. sumOfValue holds only
        // undirected value.
        for (PriceDistribution priceDistribution : list) {
            int currentQuantity = priceDistribution.getBidQuantity() + priceDistribution.getAskQuantity();
            int undirectedQuantity = priceDistribution.getUndirectedQuantity();
            sumOfBidQuantity += priceDistribution.getBidQuantity();
            sumOfAskQuantity += priceDistribution.getAskQuantity();
            sumOfQuantity += currentQuantity + undirectedQuantity;
            sumOfUndirectedValue += priceDistribution.getUndirectedQuantity();
            sumOfBidValue += priceDistribution.getBidQuantity() * priceDistribution.getPrice();
            sumOfAskValue += priceDistribution.getAskQuantity() * priceDistribution.getPrice();
            sumOfValue += priceDistribution.getUndirectedQuantity() * priceDistribution.getPrice();
        }

        // The difference is in lots, for example 100 - 50 = 50.
        double sumAverageBidAndAsk0Value = sumOfBidQuantity - sumOfAskQuantity;
        // Each average is value over quantity, and 0 when that quantity is zero. For example, 100
        // lots at 10 and 100 at 12 average 11.
        final double averageBidQuantity = (sumOfBidQuantity != 0.0D) ? (sumOfBidValue / sumOfBidQuantity) : 0.0d;
        final double averageAskQuantity = (sumOfAskQuantity != 0.0D) ? (sumOfAskValue / sumOfAskQuantity) : 0.0d;
        // The overall average weighs bid, ask and undirected value together over the full
        // quantity.
        final double averageQuantity = (sumOfQuantity != 0.0D) ? (sumOfBidValue + sumOfAskValue + sumOfValue) / sumOfQuantity : 0.0d;
        final double averageUndirectedQuantity = (sumOfUndirectedValue != 0.0D) ? (sumOfValue / sumOfUndirectedValue) : 0.0d;

        CollectionsKt.reverse(list);
        // Every view call is guarded because getView can return null. No view reference is kept
        // across calls.
        LevelAnalysisView view2 = getView();
        if (view2 != null) {
            view2.setTotalLot(numberFormatHelper.formatCompact(sumOfQuantity, 0, 2));
        }
        LevelAnalysisView view3 = getView();
        if (view3 != null) {
            view3.setUndirectTotal(numberFormatHelper.formatCompact(sumOfUndirectedValue, 0, 2));
        }
        LevelAnalysisView view4 = getView();
        if (view4 != null) {
            view4.setUndirectAort(numberFormatHelper.formatFixed(averageUndirectedQuantity, this.fractionCount));
        }
        LevelAnalysisView view5 = getView();
        if (view5 != null) {
            view5.setBuyTotal(numberFormatHelper.formatCompact(sumOfBidQuantity, 0, 2));
        }
        LevelAnalysisView view6 = getView();
        if (view6 != null) {
            view6.setSellTotal(numberFormatHelper.formatCompact(sumOfAskQuantity, 0, 2));
        }
        LevelAnalysisView view7 = getView();
        if (view7 != null) {
            view7.setDiff(numberFormatHelper.formatCompact(sumAverageBidAndAsk0Value, 0, 2));
        }
        LevelAnalysisView view8 = getView();
        if (view8 != null) {
            view8.setBuyAort(numberFormatHelper.formatFixed(averageBidQuantity, this.fractionCountPlus));
        }
        LevelAnalysisView view9 = getView();
        if (view9 != null) {
            view9.setSellAort(numberFormatHelper.formatFixed(averageAskQuantity, this.fractionCountPlus));
        }
        LevelAnalysisView view10 = getView();
        if (view10 != null) {
            view10.setTotalAort(numberFormatHelper.formatFixed(averageQuantity, this.fractionCountPlus));
        }
        LevelAnalysisView view = getView();
        if (view != null) {
            // Rows go to the view with the price fraction count and the full quantity total.
            view.setMLAData(list, this.fractionCount, sumOfQuantity);
        }
        LevelAnalysisView view11 = getView();
        if (view11 != null) {
            // The loader is hidden only after every field has been set.
            view11.hideLoader();
        }
    }

    /**
     * A null or empty symbol reports notFoundSymbol and leaves the stored request unchanged.
     * Otherwise symbol and range are stored before the request, so reload and re-attach repeat it
     * even if it fails.
     */
    private void fetchDistributions(final String symbolCode, final Date startDate, final Date endDate) {
        if (symbolCode == null || symbolCode.length() == 0) {
            LevelAnalysisView view = getView();
            if (view != null) {
                view.notFoundSymbol();
            }
        } else {
            LevelAnalysisView view2 = getView();
            if (view2 != null) {
                view2.showLoader();
            }
            currentSymbol = symbolCode;
            this.startDate = startDate;
            this.endDate = endDate;
            // The precision is read before the request. For example, a fraction count of 2 gives 3
            // digits for the per-side averages.
            fractionCount = symbolManager.getFractionDigits(symbolCode);
            fractionCountPlus = fractionCount + 1;
            PriceDistributionInteractor interaction = mlaInteraction;
            interaction.setValue(new PriceDistributionInteractor.PriceDistributionParams(symbolCode, startDate, endDate));
            PriceDistributionInteractor interaction2 = mlaInteraction;
            interaction2.execute(new TaskCallback<List<PriceDistribution>>() {
                @Override
                public final void onResult(final TaskResult<List<PriceDistribution>> result) {
                    // On failure or a null value, the loader is hidden and an error alert is
                    // shown. Its message stays null when there is no error.
                    if (!result.isSuccess() || result.getValue() == null) {
                        LevelAnalysisView view = getView();
                        if (view != null) {
                            view.hideLoader();
                        }
                        String value = null;
                        Exception error = result.getError();
                        Throwable cause = error == null ? null : error.getCause();
                        // An IllegalStateException cause is shown with the model's own message.
                        if (error != null && cause instanceof IllegalStateException) {
                            value = ((ContractModel) getModel()).getNotFoundDataText();
                        } else if (error != null) {
                            value = error.getMessage();
                        }
                        LevelAnalysisView view2 = getView();
                        if (view2 != null) {
                            view2.showBusinessAlert(createAlert(AlertType.AlertTypeError, value));
                        }
                    } else {
                        List<PriceDistribution> calculateDistribution = (List) result.getValue();
                        if (calculateDistribution != null) {
                            // The cache is replaced only on success, so a failed reload keeps the
                            // previous rows for re-attach.
                            distributions.clear();
                            distributions.addAll(calculateDistribution);
                            applyDistributions(calculateDistribution);
                        }
                    }
                }
            });
        }
    }

    public final String getCurrentSymbol() {
        return currentSymbol;
    }

    public final void loadDistributions(String symbolCode, Date startDate, Date endDate) {
        fetchDistributions(symbolCode, startDate, endDate);
    }

    public final DialogData createAlert(AlertType alertType, String message) {
        final DialogData dialogData = new DialogData();
        dialogData.setMessage(message);
        dialogData.setType(alertType);
        dialogData.setTitle(((ContractModel) getModel()).getErrorAlertTitle());
        return dialogData;
    }

    /**
     * The state is clamped to 0..3. The view is told on every call, even at the bound.
     */
    public final void incrementState() {
        int i = state + 1;
        state = i;
        if (3 < i) {
            state = 3;
        }
        LevelAnalysisView view = getView();
        if (view != null) {
            view.setState(state);
        }
    }

    /**
     * This only stores the symbol. It does not fetch.
     */
    public final void setCurrentSymbol(String s) {
        currentSymbol = s;
    }

    /**
     * The state never goes below 0. The view is told on every call.
     */
    public final void decrementState() {
        int i = this.state - 1;
        this.state = i;
        if (i <= 0) {
            this.state = 0;
        }
        LevelAnalysisView view = getView();
        if (view != null) {
            view.setState(this.state);
        }
    }

    /**
     * This repeats the last stored request. Without a symbol it reports notFoundSymbol.
     */
    public final void reload() {
        loadDistributions(currentSymbol, startDate, endDate);
    }
}
