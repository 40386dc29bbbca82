/*
 * Drives the trade menu from session state. loadMenu tries, in order, a parent menu, the selected
 * company's menus, the update dialog and finally the login screen. loadCompany selects the first
 * configured company; its callback hides the loader, shows the company's name and requests its
 * logo, then shows its menus. Logos arrive through CompanyLoginManager with this presenter as
 * LogoListener, so onLogoLoaded and the company callback first check that a view is still
 * attached.
 */
package com.evrozo.mobileiq.view.trademenu;

import android.graphics.Bitmap;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.usecase.TokenListUseCase;
import app.menu.sort.MenuFinder;
import app.logging.Logger;
import app.task.ResultException;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.menu.BaseMenuPresenter;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

/**
 * TradeMenu Presenter implementation
 */
public class TradeMenuPresenterImpl extends BaseMenuPresenter<TradeMenuView> implements TradeMenuPresenter, CompanyLoginManager.LogoListener {

    /**
     * Dependencies are only forwarded to BaseMenuPresenter in that class's own order. This class
     * keeps no fields and reads them back through inherited getters such as getSessionManager()
     * and getAppConfig().
     */
    TradeMenuPresenterImpl(final Logger logger,
                           final MarketDataRequester symbolStore,
                           final CompanyLoginManager sessionManager,
                           final LoginManager loginManager,
                           final ConfigManager configManager,
                           final TmiTypeProperty tmiTypeProperty,
                           final MenuFinder menuFinder,
                           final TmiServerProperty tmiServerProperty,
                           final TmiPasswordRequestProperty tmiPasswordRequestProperty,
                           final UpdateChecker updateChecker,
                           final TokenListUseCase tokenListUseCase) {

        super(symbolStore, menuFinder, sessionManager, loginManager, updateChecker,
                tokenListUseCase, configManager, tmiPasswordRequestProperty, tmiServerProperty, tmiTypeProperty, logger);
    }

    /**
     * Runs as the selectCompany callback and may arrive after the view is gone, hence the null
     * check. onCompanySelected runs before updateMenus, so the name is shown and the logo
     * requested before the list fills.
     */
    private void onCompanyLoaded(Company company, MTXBridgeConfiguration MTXBridgeConfiguration) {

        if (getView() != null) {
            getView().hideLoader();
            onCompanySelected();
            getView().updateMenus(company.getMenu());
        }
    }


    @Override
    public void loadCompany() {

        // Without an app config the call does nothing, not even showLoader.
        if (getAppConfig().getAppConfig() != null) {

            // The config must list at least one company, because index 0 is read. With three
            // companies, for example, the first is chosen here whatever was selected before.
            getView().showLoader();
            // the first listed company is selected
            Company company = getAppConfig().getAppConfig().getK011()[0];
            // The company is captured in the lambda, so the callback shows that company's menus;
            // the returned bridge configuration is passed along as well.
            getSessionManager().selectCompany(company.getId(), mtxBridgeConfiguration -> onCompanyLoaded(company, mtxBridgeConfiguration));
        }
    }

    @Override
    protected void onViewAttached2() {
        super.onViewAttached2();

        // with a single company there is nothing to change to
        if (getAppConfig().getAppConfig() != null
                && getAppConfig().getAppConfig().getK011().length == 1) {
            getView().hideChangeCompanyButton();
        }
    }

    @Override
    public LoginManager getSession() {
        return super.getSession();
    }

    @Override
    public void onError(ResultException e) {

        // Errors that arrive after the view is detached are dropped.
        if (getView() != null) {
            getView().showError(e);
        }
    }

    @Override
    public void loadMenu() {

        // Branches are tried in order. For example, with no parent menu, a selected company and an
        // update available, the company's menus are shown and the update dialog is not.
        if (getParentMenu() != null) {
            getView().updateMenu(getParentMenu());

        } else if (getSessionManager().getSelectedCompany() != null) {
            getView().updateMenus(getSessionManager().getSelectedCompany().getMenu());
            onCompanySelected();

        } else if (getNetworkChecker().isUpdateAvailable()) {
            // Reached only with neither a parent menu nor a selected company;
            // SecureTradeMenuFragment turns this into the update dialog.
            getView().showInfoDialog();

        } else {
            getView().openLoginScreen();
        }
    }

    @Override
    public void onLogoLoaded(String companyCode, Bitmap logo) {
        // The logo callback can outlive the view, and the company code is passed through
        // unchanged.
        if (getView() != null) {
            getView().showCompanyLogo(companyCode, logo);
        }
    }

    @Override
    public void onCompanySelected() {
        // The logo is requested without a view check because it returns later through
        // onLogoLoaded. getSelectedCompany() is read here without a null check, as it is in
        // loadMenu's second branch.
        getSessionManager().loadLogo(getSessionManager().getSelectedCompany().getCode(), this);
        if (getView() != null) {
            getView().showCompanyName(getSessionManager().getSelectedCompany().getName());
        }
    }
}
