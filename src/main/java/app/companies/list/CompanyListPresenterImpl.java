/*
 * Turns the login manager's company list into logo rows for the view, fetches each company's logo,
 * and handles a company choice by requesting its configuration. It registers itself as the
 * manager's callback for logos and selection, so results return through onLogoLoaded, onError and
 * onCompanySelected(MTXBridgeConfiguration). Every callback first checks that a view is attached
 * and drops the result otherwise.
 */
package app.companies.list;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

import app.nav.BasePresenter;
import app.task.ResultException;
import company.logo.CompanyLogo;
import app.auth.session.CompanyLoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CompanyListPresenterImpl extends BasePresenter<CompanyListView> implements CompanyListPresenter, CompanyLoginManager.LogoListener, CompanyLoginManager.CompanySelectionListener {

    private CompanyLoginManager repository;

    /**
     * Counts the logo results still outstanding and is used only as a counter: the loader hides
     * when the last result arrives, whether it is a success or an error.
     */
    private CountDownLatch pendingLogos;

    CompanyListPresenterImpl(CompanyLoginManager repository) {
        this.repository = repository;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    private void fetchLogo(String companyCode) {
        repository.loadLogo(companyCode, this);
    }

    @Override
    public void onCompanySelected(Company company) {
        if (getView() != null) {
            getView().showLoader();
            repository.selectCompany(company.getId(), this);
        }
    }

    @Override
    public void onError(ResultException e) {
        if (getView() != null) {
            getView().showError(e);
            pendingLogos.countDown();
            if (pendingLogos.getCount() == 0) {
                getView().hideLoader();
            }
        }
    }

    @Override
    public void onLogoLoaded(String code, Bitmap bitmap) {
        if (getView() != null) {
            getView().onLogoLoaded(code, bitmap);
            pendingLogos.countDown();
            if (pendingLogos.getCount() == 0) {
                getView().hideLoader();
            }
        }
    }

    @Override
    public void onCompanySelected(MTXBridgeConfiguration configuration) {
        if (getView() != null) {
            getView().hideLoader();
            getView().onConfigurationLoaded(configuration);
        }
    }

    @Override
    public void loadCompanies() {
        if (getView() != null) {
            getView().showLoader();
            List<CompanyLogo> companies = new ArrayList<>();
            for (Company company : repository.getCompanies()) {
                // Rows start without a logo; each one is filled in later by company code.
                companies.add(new CompanyLogo(company, null));
            }
            getView().showCompanies(companies);
            // Created before any fetch starts, so every callback finds it set. Example: three
            // companies give a count of 3, and the third result brings it to 0 and hides the
            // loader. With no companies it starts at 0, so the loader is hidden at once.
            pendingLogos = new CountDownLatch(companies.size());
            if (companies.isEmpty()) {
                getView().hideLoader();
            }
            for (CompanyLogo company : companies) {
                fetchLogo(company.getCompany().getCode());
            }
        }
    }
}
