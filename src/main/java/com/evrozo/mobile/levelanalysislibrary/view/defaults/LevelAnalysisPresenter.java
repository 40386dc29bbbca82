/*
 * Loads price distribution rows for a symbol and date range through the injected interactor. It
 * sums the rows into totals and volume-weighted averages, formats them and pushes them to the
 * attached LevelAnalysisView together with the rows. The last symbol, dates and fetched rows are
 * kept so reload and re-attachment can refetch or redraw without new input. Failures hide the
 * loader and show an error alert titled from the contract model. A separate state counter, clamped
 * between 0 and 3, is stepped up and down and forwarded to the view.
 */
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

public abstract class LevelAnalysisPresenter<VC extends LevelAnalysisView, RM extends ContractModel> extends BusinessPresenter<VC, RM> {

    public PriceDistributionInteractor mlaInteraction;
    private String currentSymbol;
    public NumberFormatter numberFormatHelper;
    /**
     * Step counter kept within 0 to 3 by incrementState and decrementState.
     */
    private int state;
    private Date startDate;
    private Date endDate;
    /**
     * Digits for the undirected average and the row list; it is 2 until the first fetch replaces
     * it from symbolManager.
     */
    private int fractionCount = 2;
    /**
     * Digits for the buy, sell and total averages, kept at one more than fractionCount.
     */
    private int fractionCountPlus = 3;
    public MarketDataRequester symbolManager;
    /**
     * Last successful result in fetched order, replayed on a new attach.
     */
    private List<PriceDistribution> distributions = new ArrayList();

    @Override
    protected void onAttachHook(boolean isNewAttach, boolean isNewFramework) {
        super.onAttachHook(isNewAttach, isNewFramework);
        // On a plain re-attach the data is refetched with the stored symbol and dates. When either
        // flag is set, the cached rows are redrawn without a request.
        if (!isNewFramework && !isNewAttach) {
            if (!(currentSymbol == null ? true : currentSymbol.length() == 0)) {
                fetchDistributions(currentSymbol, startDate, endDate);
            }
        } else {
            if (!distributions.isEmpty()) {
                // A copy is passed because applyDistributions reverses its list in place, and the
                // cache must keep fetched order.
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
        double sumOfUndirectedValue = 0.0d;
        double sumOfUndirectedQuantity = 0.0d;
        // For example, a row at price 10 with bid 100, ask 50 and undirected 10 adds 160 to
        // sumOfQuantity, 1000 to sumOfBidValue and 100 to sumOfUndirectedValue.
        for (PriceDistribution priceDistribution : list) {
            int currentQuantity = priceDistribution.getBidQuantity() + priceDistribution.getAskQuantity();
            int undirectedQuantity = priceDistribution.getUndirectedQuantity();
            sumOfBidQuantity += priceDistribution.getBidQuantity();
            sumOfAskQuantity += priceDistribution.getAskQuantity();
            sumOfQuantity += currentQuantity + undirectedQuantity;
            sumOfUndirectedQuantity += priceDistribution.getUndirectedQuantity();
            sumOfBidValue += priceDistribution.getBidQuantity() * priceDistribution.getPrice();
            sumOfAskValue += priceDistribution.getAskQuantity() * priceDistribution.getPrice();
            sumOfUndirectedValue += priceDistribution.getUndirectedQuantity() * priceDistribution.getPrice();
        }

        double bidAskDifference = sumOfBidQuantity - sumOfAskQuantity;
        // Each average is value over quantity for that side, e.g. bid 100 at 10 and bid 300 at 12
        // give (1000 + 3600) / 400 = 11.5. A side with no quantity shows 0 instead of dividing by
        // zero.
        final double averageBidPrice = (sumOfBidQuantity != 0.0D) ? (sumOfBidValue / sumOfBidQuantity) : 0.0d;
        final double averageAskPrice = (sumOfAskQuantity != 0.0D) ? (sumOfAskValue / sumOfAskQuantity) : 0.0d;
        final double averagePrice = (sumOfQuantity != 0.0D) ? (sumOfBidValue + sumOfAskValue + sumOfUndirectedValue) / sumOfQuantity : 0.0d;
        final double averageUndirectedPrice = (sumOfUndirectedQuantity != 0.0D) ? (sumOfUndirectedValue / sumOfUndirectedQuantity) : 0.0d;

        // The list is reversed in place before it reaches the view, so rows are shown in the
        // opposite order from the fetch.
        CollectionsKt.reverse(list);
        LevelAnalysisView view = getView();
        // Each view call re-reads getView and is skipped when no view is attached.
        if (view != null) {
            view.setTotalLot(numberFormatHelper.formatCompact(sumOfQuantity, 0, 2));
        }
        view = getView();
        if (view != null) {
            view.setUndirectTotal(numberFormatHelper.formatCompact(sumOfUndirectedQuantity, 0, 2));
        }
        view = getView();
        if (view != null) {
            // The undirected average uses fractionCount digits, while the three averages below use
            // fractionCountPlus.
            view.setUndirectAort(numberFormatHelper.formatFixed(averageUndirectedPrice, this.fractionCount));
        }
        view = getView();
        if (view != null) {
            view.setBuyTotal(numberFormatHelper.formatCompact(sumOfBidQuantity, 0, 2));
        }
        view = getView();
        if (view != null) {
            view.setSellTotal(numberFormatHelper.formatCompact(sumOfAskQuantity, 0, 2));
        }
        view = getView();
        if (view != null) {
            view.setDiff(numberFormatHelper.formatCompact(bidAskDifference, 0, 2));
        }
        view = getView();
        if (view != null) {
            view.setBuyAort(numberFormatHelper.formatFixed(averageBidPrice, this.fractionCountPlus));
        }
        view = getView();
        if (view != null) {
            view.setSellAort(numberFormatHelper.formatFixed(averageAskPrice, this.fractionCountPlus));
        }
        view = getView();
        if (view != null) {
            view.setTotalAort(numberFormatHelper.formatFixed(averagePrice, this.fractionCountPlus));
        }
        view = getView();
        if (view != null) {
            // The view receives the reversed rows, the symbol's fraction digits and a total that
            // includes undirected quantity.
            view.setMLAData(list, this.fractionCount, sumOfQuantity);
        }
        view = getView();
        if (view != null) {
            // The loader is hidden only after every value has been pushed.
            view.hideLoader();
        }
    }

    private void fetchDistributions(final String symbolCode, final Date startDate, final Date endDate) {
        // A null or empty symbol reports notFoundSymbol and leaves the stored symbol, dates and
        // cache untouched.
        if (symbolCode == null || symbolCode.length() == 0) {
            LevelAnalysisView view = getView();
            if (view != null) {
                view.notFoundSymbol();
            }
        } else {
            LevelAnalysisView view = getView();
            if (view != null) {
                view.showLoader();
            }
            // Symbol and dates are stored before the request, so reload repeats this request even
            // after a failure.
            currentSymbol = symbolCode;
            this.startDate = startDate;
            this.endDate = endDate;
            // symbolManager and mlaInteraction must be injected before the first fetch, or these
            // calls throw NullPointerException. For example, 2 digits here gives 3 for the
            // averages.
            fractionCount = symbolManager.getFractionDigits(symbolCode);
            fractionCountPlus = fractionCount + 1;
            mlaInteraction.setValue(new PriceDistributionInteractor.PriceDistributionParams(symbolCode, startDate, endDate));
            mlaInteraction.execute(new TaskCallback<List<PriceDistribution>>() {
                @Override
                public final void onResult(final TaskResult<List<PriceDistribution>> result) {
                    // A failed result and a null value both take the error path. With no error
                    // object, the alert is shown with a null message.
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
                        view = getView();
                        if (view != null) {
                            view.showBusinessAlert(createAlert(AlertType.AlertTypeError, value));
                        }
                    } else {
                        List<PriceDistribution> fetched = result.getValue();
                        if (fetched != null) {
                            // The cache is replaced only on success, so a failed fetch keeps the
                            // previous rows for re-attach.
                            distributions.clear();
                            distributions.addAll(fetched);
                            applyDistributions(fetched);
                        }
                    }
                }
            });
        }
    }

    public final String getCurrentSymbol() {
        return currentSymbol;
    }

    /**
     * Public entry point; for a non-empty symbol it also stores the symbol and dates that reload
     * reuses.
     */
    public final void loadDistributions(String symbolCode, Date startDate, Date endDate) {
        fetchDistributions(symbolCode, startDate, endDate);
    }

    /**
     * Builds an alert whose title comes from the contract model and whose type and message come
     * from the caller.
     */
    public final DialogData createAlert(AlertType alertType, String message) {
        final DialogData dialogData = new DialogData();
        dialogData.setMessage(message);
        dialogData.setType(alertType);
        dialogData.setTitle(((ContractModel) getModel()).getErrorAlertTitle());
        return dialogData;
    }

    public final void incrementState() {
        // Each call moves one step up and stays at 3 once there. The state is still pushed to the
        // view even when clamped.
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
     * Stores the symbol without fetching; a later reload or plain re-attach uses it with the
     * stored dates.
     */
    public final void setCurrentSymbol(String symbolCode) {
        currentSymbol = symbolCode;
    }

    public final void decrementState() {
        // Each call moves one step down and never goes below 0. The state is still pushed to the
        // view even when clamped.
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
     * Repeats the last request; before any symbol is stored, it reports notFoundSymbol instead.
     */
    public final void reload() {
        loadDistributions(currentSymbol, startDate, endDate);
    }
}
