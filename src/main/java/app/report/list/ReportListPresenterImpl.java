/*
 * Loads a history report through the request service and hands it to the view as a list of string
 * rows. loadReport shows the loader, converts the exchange string to a market segment and requests
 * the history; each callback hides the loader and passes on the rows or the error, but only while
 * a view is attached. The attach and detach hooks do nothing.
 */
package app.report.list;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;

import app.auth.session.BridgeRequestService;
import app.nav.BasePresenter;
import app.task.ResultException;
import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportListPresenterImpl extends BasePresenter<ReportListView> implements ReportListPresenter {

    private BridgeRequestService service;

    public ReportListPresenterImpl(BridgeRequestService service) {
        this.service = service;
    }

    @Override
    public void loadReport(String exchange, CodeCategory category, CacheType type) {
        // No null check here, so a view must be attached when loading starts.
        getView().showLoader();
        this.service.requestHistory(MarketSegment.fromValue(exchange), category, type, new BridgeRequestService.HistoryCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, String[]> data) {
                if (getView() != null) {
                    getView().hideLoader();
                    List<String[]> posList = new ArrayList<>();
                    // Keeps only the values, in the map's insertion order; keys are dropped, and
                    // an empty map gives an empty list.
                    for (Map.Entry<String, String[]> entry : data.entrySet()) {
                        posList.add(entry.getValue());
                    }
                    getView().showData(posList);
                }
            }

            @Override
            public void onError(ResultException error) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().onError(error);
                }
            }
        });
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

}
