/*
 * Fetches a price distribution for one symbol and date range and hands the outcome to a
 * TaskCallback. The parameters are read from this cell through getValue() and passed to
 * PriceDistrubitionService.requestPriceDistrubition. A PriceDistributionResponseListener turns the
 * service callback into a TaskResult that carries either the list or a PriceDistributionException.
 */
package app.feature.pricedistribution;

import com.belmenex.dumrul.rest.models.PriceDistribution;
import com.belmenex.dumrul.rest.services.PriceDistrubitionService;

import app.task.ResultException;
import app.task.TaskCallback;
import app.task.ValueCell;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PriceDistributionInteractor extends ValueCell<PriceDistributionInteractor.PriceDistributionParams,List<PriceDistribution>> {

    private final PriceDistrubitionService service;

    public PriceDistributionInteractor(PriceDistrubitionService priceDistributionService) {
        // A null service fails here, at construction, rather than later inside execute.
        Intrinsics.checkNotNullParameter(priceDistributionService, "priceDistributionService");
        this.service = priceDistributionService;
    }

    public void execute(TaskCallback<List<PriceDistribution>> interactionResultListener) {
        Intrinsics.checkNotNullParameter(interactionResultListener, "interactionResultListener");
        // getValue() is read three times, so it must return non-null PriceDistributionParams
        // before execute is called; the two dates may be null and are passed on as they are.
        service.requestPriceDistrubition(getValue().getSymbolCode(), getValue().getStartDate(), getValue().getEndDate(), new PriceDistributionResponseListener(interactionResultListener));
    }

    public static class PriceDistributionParams {
        private Date endDate;
        private Date startDate;
        private String symbolCode;

        public final Date getEndDate() {
            return this.endDate;
        }

        public final Date getStartDate() {
            return this.startDate;
        }

        public final String getSymbolCode() {
            return this.symbolCode;
        }

        /**
         * Only symbolCode goes through Intrinsics.checkNotNullParameter; the dates are stored as given.
         */
        public PriceDistributionParams(String symbolCode, Date startDate, Date endDate) {
            Intrinsics.checkNotNullParameter(symbolCode, "symbolCode");
            this.symbolCode = symbolCode;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    public static class PriceDistributionException extends ResultException {
        public PriceDistributionException(String message, Throwable t) {
            // The superclass constructor has to run first, so a null message or cause reaches
            // ResultException before the checks below throw.
            super(message, t);
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(t, "t");
        }
    }
}
