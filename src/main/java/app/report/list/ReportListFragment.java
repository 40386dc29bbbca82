/*
 * Binds a list screen of string rows: requestReport passes exchange, category and cache type to
 * the presenter, which shows the loader, fetches the data and calls showData or onError. setConfig
 * must come before bindHolder, which reads the page size to build the adapter and then attaches
 * the presenter; onRecycle detaches it.
 */
package app.report.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import app.companies.rows.StringRowAdapter;
import h.d.d.resourceids.LayoutIds;
import app.task.ResultException;
import app.trading.codes.CodeCategory;

import java.util.List;

public class ReportListFragment<VH extends ReportListHolder> extends BaseHolderBinder<VH> implements ReportListView {

    private MtxLoaderView loaderView;

    private ReportListPresenter presenter;
    private ReportListConfig config;
    private StringRowAdapter adapter;

    public ReportListFragment(VH holder, ReportListPresenter presenter) {
        super(holder);
        this.presenter = presenter;
    }

    public void requestReport(String exchange, CodeCategory category, CacheType type) {
        this.presenter.loadReport(exchange, category, type);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.reportList;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        this.presenter.detach();
    }

    @Override
    public void bindHolder(VH holder) {
        ((ReportListHolder) getHolder()).getRecyclerView().setHasFixedSize(true);
        ((ReportListHolder) getHolder()).getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        // Sized from the config's page size, so the config must be set before binding.
        adapter = new StringRowAdapter<>(getContext2(), this.config.getPageSize(), null);
        ((ReportListHolder) getHolder()).getRecyclerView().setAdapter(adapter);
        this.presenter.attachView(this);
    }

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            this.loaderView.hide();
        }
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * Errors are not shown here; they go to the config owner.
     */
    @Override
    public void onError(ResultException error) {
        this.config.handleError(error);
    }

    @Override
    public void showData(List<String[]> data) {
        // Replaces all rows on each call, in the order the presenter built them.
        adapter.replaceItems(data);
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            this.loaderView.show();
        }
    }

    public void setConfig(ReportListConfig config) {
        this.config = config;
    }

}
