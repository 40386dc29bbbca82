/*
 * Binds a grid screen of company logos to a presenter and reports the chosen company once its
 * configuration has loaded. bindHolder sets up the recycler view and adapter, attaches itself to
 * the presenter and starts loading. The presenter then drives the view through showCompanies,
 * onLogoLoaded and the loader methods. A tap on a logo reaches onCompanyClick through the adapter,
 * is remembered and passed to the presenter. The later configuration callback hands that
 * remembered company to the select listener, and onRecycle detaches the presenter.
 */
package app.companies.list;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

import app.task.ResultException;
import app.mobile.client.companies.Dimens;
import app.mobile.client.companies.Layouts;
import app.companies.callbacks.CompanyClickListener;
import app.companies.callbacks.CompanySelectListener;
import app.companies.logos.LogoAdapter;
import app.companies.logos.SpacingItemDecoration;
import company.logo.CompanyLogo;

import java.util.List;

public class CompanyListFragment<VH extends CompanyListHolder> extends BaseHolderBinder<VH> implements CompanyListView, CompanyClickListener {

    private LogoAdapter adapter;

    private CompanySelectListener selectListener;

    private CompanyListPresenter presenter;

    private MtxLoaderView loaderView;

    /**
     * Read only in bindHolder, so setColumnCount must be called before binding to take effect;
     * zero there falls back to two columns.
     */
    private int columnCount = 2;

    /**
     * Dimension resource id that the spacing decoration converts to pixels; like the column count,
     * it is read only in bindHolder.
     */
    private int spacingResId = Dimens.itemSpacing;

    /**
     * Kept because the configuration callback carries no company; it is the value handed to the
     * select listener.
     */
    private Company selectedCompany;

    public CompanyListFragment(VH holder, CompanyListPresenter presenter) {
        super(holder);
        this.presenter = presenter;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @SuppressLint("SupportAnnotationUsage")
    public void setSpacingResId(int spacingResId) {
        this.spacingResId = spacingResId;
    }

    @Override
    public void onCompanyClick(CompanyLogo company) {
        selectedCompany = company.getCompany();
        presenter.onCompanySelected(company.getCompany());
    }

    @Override
    protected int getLayoutResId() {
        return Layouts.companyListScreen;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public void onLogoLoaded(String code, Bitmap bitmap) {
        adapter.setLogo(code, bitmap);
    }

    @Override
    public void onRecycle() {
        presenter.detach();
        super.onRecycle();
    }

    @Override
    public void showError(ResultException e) {
        Toast.makeText(getContext2(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public void hideLoader() {
        // The loader view is optional; without it, showing and hiding the loader do nothing.
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void bindHolder(VH holder) {
        getHolder().getRecyclerView().setHasFixedSize(true);
        // Example: a column count of 3 gives three columns, while 0 gives the default of two.
        getHolder().getRecyclerView().setLayoutManager(new GridLayoutManager(getContext2(), getColumnCount() != 0 ? getColumnCount() : 2));
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(getContext2(), spacingResId);
        getHolder().getRecyclerView().addItemDecoration(spacingItemDecoration);
        // The adapter must exist before attachView and loadCompanies, because loadCompanies calls
        // showCompanies at once and logo callbacks use the adapter.
        adapter = new LogoAdapter(getContext2(), this);
        getHolder().getRecyclerView().setAdapter(adapter);
        presenter.attachView(this);
        presenter.loadCompanies();
    }

    @Override
    public void onConfigurationLoaded(MTXBridgeConfiguration configuration) {
        // Without a select listener the loaded configuration is ignored.
        if (selectListener != null) {
            selectListener.onSelect(selectedCompany);
        }
    }

    @Override
    public void showCompanies(List<CompanyLogo> companies) {
        adapter.setCompanies(companies);
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    public void setSelectListener(CompanySelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
