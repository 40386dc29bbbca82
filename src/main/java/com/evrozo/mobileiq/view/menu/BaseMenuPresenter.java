/*
 * Drives a menu screen: openMenu records the tapped ActionMenu as the pending menu. When the menu
 * needs login, it first checks company selection and session state, then fetches a token when the
 * menu asks for one. dispatchAction switches on the menu's action, calls one view method and
 * clears the pending menu. Several actions append a user-right value, looked up by key in the
 * bridge session's login data, to a URL. Trade-mode settings write three stored properties that
 * openTmi later reads. Logout and company change route the user to one of two login screens chosen
 * by UpdateChecker.
 */
package com.evrozo.mobileiq.view.menu;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.BaseMenu;
import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.bridge.BridgeSession;
import app.nav.BasePresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.task.TaskResult;
import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.usecase.TokenListUseCase;
import app.menu.sort.MenuFinder;

import java.util.List;
import java.util.Objects;

/**
 * Presenter for any view type implementing MenuView; it holds only the pending and parent menus as
 * its own state, and every other value is read from the injected managers and properties on each
 * call.
 */
public class BaseMenuPresenter<VC extends MenuView>
        extends BasePresenter<VC>
        implements MenuPresenter<VC> {

    private final MarketDataRequester menuRepository;
    private final ConfigManager appConfig;
    private final MenuFinder menuHelper;
    private final CompanyLoginManager sessionManager;
    private final LoginManager loginManager;
    private final UpdateChecker networkChecker;
    private final TokenListUseCase tokenProvider;
    /**
     * Read by applyOption to choose between the session dialog and a message for DEMO, and written
     * by applySettings as the inverse of the checkbox.
     */
    private final TmiPasswordRequestProperty demoFlag;
    /**
     * Stored as the inverse of the checkbox passed to applyOption; openTmi treats false together
     * with a stored mode code as "reapply that mode".
     */
    private final TmiServerProperty sessionActiveFlag;
    /**
     * Holds a TradeMode code string, written only when sessionActiveFlag ends up true; an empty
     * string is treated as "no mode saved" by openTmi.
     */
    private final TmiTypeProperty tradeModeStore;
    private final Logger logger;

    /**
     * Menu waiting to be dispatched between openMenu and dispatchAction, possibly across an async
     * token fetch. Each handled case resets it to null, but most cases do so only when a view is
     * attached, so a detached view keeps it pending for a later confirmAction.
     */
    private ActionMenu currentMenu;
    /**
     * Set by updateMenu and read only when building the page label logged for SPECIAL_ORDER.
     */
    private ActionMenu parentMenu;

    public BaseMenuPresenter(MarketDataRequester menuRepository,
                             MenuFinder menuHelper,
                             CompanyLoginManager sessionManager,
                             LoginManager loginManager,
                             UpdateChecker networkChecker,
                             TokenListUseCase tokenProvider,
                             ConfigManager appConfig,
                             TmiPasswordRequestProperty demoFlag,
                             TmiServerProperty sessionActiveFlag,
                             TmiTypeProperty tradeModeStore,
                             Logger logger) {
        this.logger = logger;
        this.appConfig = appConfig;
        this.loginManager = loginManager;
        this.menuRepository = menuRepository;
        this.sessionManager = sessionManager;
        this.networkChecker = networkChecker;
        this.tradeModeStore = tradeModeStore;
        this.menuHelper = menuHelper;
        this.tokenProvider = tokenProvider;
        this.demoFlag = demoFlag;
        this.sessionActiveFlag = sessionActiveFlag;
    }

    // Looks up the value of the given user right key in the bridge login data.
    private String findUserRight(String action) {
        // Returns null when no company is selected, login data or its rights list is absent, or no
        // item's key equals the argument. Otherwise it returns the value of the first matching
        // item in list order.
        if (sessionManager.getSelectedCompany()
                != null) {
            MTXBridgeLoginData loginData = BridgeSession.getInstance()
                    .getLoginData();
            if (loginData != null && loginData.getUserRights() != null) {
                for (MTXBridgeItem info : loginData.getUserRights()) {
                    if (info.getKey()
                            .equals(action)) {
                        return info.getValue();
                    }
                }
            }
        }
        return null;
    }

    private void loadMenuItems(ActionMenu currentMenu) {
        getView().showLoader();
        // A null or empty menu type loads the watchlist; any other type is passed to
        // subscribeSymbol as the key to load. Both paths end in the same selection screen.
        if (currentMenu.getType() == null || currentMenu.getType()
                .equals("")) {
            menuRepository.loadWatchlist(list -> onMenuListLoaded(currentMenu, list));
        } else {
            menuRepository.subscribeSymbol(currentMenu.getType(), list -> onTypedMenuListLoaded(currentMenu, list));
        }
    }

    /**
     * Runs as an async callback, so the view may have been detached by then; the null check drops
     * the result silently in that case.
     */
    private void onMenuListLoaded(ActionMenu currentMenu, List<String> list) {
        if (getView() != null) {
            getView().hideLoader();
            getView().openSelectionScreen(currentMenu, list);
        }
    }

    private void onTypedMenuListLoaded(ActionMenu currentMenu, List<String> list) {
        if (getView() != null) {
            getView().hideLoader();
            getView().openSelectionScreen(currentMenu, list);
        }
    }

    /**
     * Hides the loader and dispatches only when the task succeeded and its value is Boolean true.
     * A successful false result just hides the loader and leaves currentMenu pending; a failure
     * shows the error.
     */
    private void onTokenResult(TaskResult result) {
        if (getView() != null) {
            getView().hideLoader();
            if (result.isSuccess()) {
                if ((Boolean) result.getValue()) {
                    dispatchAction();
                }
            } else {
                getView().showFailure(result.getError());
            }
        }
    }

    /**
     * Maps the pending menu's action to exactly one view call, then clears currentMenu. A null
     * currentMenu makes this a no-op, so a second call after a dispatch does nothing.
     */
    private void dispatchAction() {
        if (currentMenu != null) {
            switch (currentMenu.getAction()) {
                case MONEY_TRANSFER:
                    if (getView() != null) {
                        getView().showWarning(menuHelper.getMenuTitle(currentMenu));
                        currentMenu = null;
                    }
                    break;
                case COLLATERAL_DEPOSIT:
                    if (getView() != null) {
                        getView().showError(menuHelper.getMenuTitle(currentMenu));
                        currentMenu = null;
                    }
                    break;
                case COLLATERAL_WITHDRAWAL:
                    if (getView() != null) {
                        getView().showInfo(menuHelper.getMenuTitle(currentMenu));
                        currentMenu = null;
                    }
                    break;
                case STOCK_ORDER:
                    if (getView() != null) {
                        getView().openOrderDialog(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case ORDER_LIST:
                    if (getView() != null) {
                        getView().openOrderEntry(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case VIOP_ORDER:
                    if (getView() != null) {
                        getView().openTradeForm(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case WARRANT_ORDER:
                    if (getView() != null) {
                        getView().openQuickOrder(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case PORTFOLIO:
                    if (getView() != null) {
                        getView().openPositionScreen(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case EMPTY_PORTFOLIO:
                    if (getView() != null) {
                        getView().openDetailScreen(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case REPORT:
                    if (getView() != null) {
                        getView().openCashScreen(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case PARK_ORDER_LIST:
                    if (getView() != null) {
                        getView().openOrderForm(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case OPEN_WEBVIEW:
                    if (getView() != null) {
                        // Three outcomes: login-required with a token key opens the dialog with
                        // url plus the looked-up right, e.g. "page?id=" and "x7" give
                        // "page?id=x7". Login-required without a token key opens the bare url.
                        // Otherwise the url opens as a page. When the right lookup returns null
                        // nothing opens, yet the menu is still cleared.
                        if (currentMenu.isLoginRequired()) {
                            if (currentMenu.getToken() != null && !currentMenu.getToken().isEmpty()) {
                                String userRight = findUserRight(currentMenu.getToken());
                                if (userRight != null) {
                                    getView().openSymbolDialog(currentMenu.getUrl() + userRight, menuHelper.getMenuTitle(currentMenu));
                                }
                            } else {
                                getView().openSymbolDialog(currentMenu.getUrl(), menuHelper.getMenuTitle(currentMenu));
                            }
                        } else {
                            getView().openSymbolPage(currentMenu.getUrl(), menuHelper.getMenuTitle(currentMenu));
                        }
                        currentMenu = null;
                    }
                    break;

                case PORTFOLIO_SUMMARY:
                    if (getView() != null) {
                        getView().openShareDetail(currentMenu);
                        currentMenu = null;
                    }
                    break;

                case CHANGE_PASSWORD:
                    if (getView() != null) {
                        getView().openWatchlist(currentMenu);
                        currentMenu = null;
                    }
                    break;

                case OPEN_URL:
                    if (getView() != null) {
                        // Same token rule as OPEN_WEBVIEW, but the resulting string is passed to
                        // showMessage instead of opening a screen.
                        if (currentMenu.getToken() != null && !currentMenu.getToken()
                                .isEmpty()) {
                            String userRight = findUserRight(currentMenu.getToken());
                            if (userRight != null) {
                                getView().showMessage(currentMenu.getUrl() + userRight);
                            }
                        } else {
                            getView().showMessage(currentMenu.getUrl());
                        }
                        currentMenu = null;
                    }
                    break;

                case OPEN_APP:
                    if (getView() != null) {
                        getView().openApp(currentMenu.getPackageName());
                        currentMenu = null;
                    }
                    break;

                case CHANGE_CORPORATION:
                    // Runs without the view check used by the other cases, so currentMenu is
                    // cleared even when no view is attached.
                    reloadItems();
                    currentMenu = null;
                    break;
                case LOGOUT:
                    if (getView() != null) {
                        getView().showLogoutDialog();
                        currentMenu = null;
                    }
                    break;
                case SUB_MENU:
                    if (getView() != null) {
                        getView().openCurrentScreen(currentMenu);
                        currentMenu = null;
                    }
                    break;

                case TMI:
                    // Cleared even without a view, since openTmi does its own view checks.
                    openTmi();
                    currentMenu = null;
                    break;
                case WARRANT_CALCULATOR:
                    if (getView() != null) {
                        getView().openPriceAlert(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case CMS:
                    if (getView() != null) {
                        getView().openAlertScreen(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case SPECIAL_ORDER:
                    if (getView() != null) {
                        // The server comes from the selected company, and the user right is looked
                        // up under the menu's token key, falling back to the key "MTO" when the
                        // token is null or empty.
                        String url = sessionManager.getSelectedCompany() != null
                                ? sessionManager.getSelectedCompany().getSpecialOrderServer() : null;
                        String userRight =
                                currentMenu.getToken() != null && !currentMenu.getToken()
                                        .isEmpty() ? findUserRight(currentMenu.getToken()) : findUserRight("MTO");
                        // All three values must be present; if any is missing nothing opens and
                        // the menu is simply cleared.
                        if (url != null && !url.isEmpty() && userRight != null) {
                            String title = menuHelper.getMenuTitle(currentMenu);
                            String page;
                            // With a parent titled "Markets" and a child titled "Orders", page
                            // becomes "Markets -> Orders"; without a parent it is the child's
                            // title alone.
                            if (parentMenu != null) {
                                page = String.format("%s -> %s", menuHelper.getMenuTitle(parentMenu), menuHelper.getMenuTitle(currentMenu));
                            } else
                                page = title;
                            // The query carries the user right as Auth and the menu type as
                            // PageId; only the copy built next, with Auth replaced, is written to
                            // the log.
                            String formatedUrl = String.format("%s?SourceId=42&Auth=%s&PageId=%s", url, userRight, currentMenu.getType());
                            // The auth value is masked so it does not end up in the log
                            String loggedUrl = String.format("%s?SourceId=42&Auth=%s&PageId=%s", url, "***", currentMenu.getType());
                            logger.logMessage(LogLevel.INFO,
                                    "BaseMenuPresenter",
                                    String.format("Page = %s / Url = %s",
                                            page,
                                            loggedUrl));
                            getView().openSymbolPage(formatedUrl, menuHelper.getMenuTitle(currentMenu));
                        }
                        currentMenu = null;
                    }
                    break;
                case ACCOUNT_LIST:
                    openAccountList();
                    currentMenu = null;
                    break;
                case PRE_ORDER_LIST:
                    if (getView() != null) {
                        getView().openPortfolioScreen();
                        currentMenu = null;
                    }
                    break;
                case WARRANT_RANKER:
                    if (getView() != null) {
                        getView().openOrderScreen(currentMenu);
                        currentMenu = null;
                    }
                    break;
                case WARRANT:
                    if (getView() != null) {
                        // The callbacks capture the menu passed as an argument, so clearing
                        // currentMenu right after the async load starts does not affect the screen
                        // they open.
                        loadMenuItems(currentMenu);
                        currentMenu = null;
                    }
                    break;
                // Unhandled actions leave currentMenu set, so it stays pending.
                default:
                    break;
            }
        }
    }

    @Override
    public void openMenu(ActionMenu data) {
        // Must be set before either branch, because both checkLoginState and requestTokenIfNeeded
        // read currentMenu rather than taking it as an argument.
        currentMenu = data;
        if (currentMenu.isLoginRequired()) {
            checkLoginState();
        } else {
            requestTokenIfNeeded();
        }
    }

    @Override
    public void selectAccount(String deviceId) {
        // Stores the chosen id through LoginManager's session key; the account list passes the
        // current device id as the preselected value.
        loginManager.saveSessionKey(deviceId);
    }

    @Override
    public void updateMenu(ActionMenu parent) {
        parentMenu = parent;
    }

    @Override
    public ActionMenu getCurrentMenu() {
        // Returns whatever menuHelper finds, not the pending currentMenu field.
        return menuHelper.findIseSharesMenu();
    }

    @Override
    public LoginManager getSession() {
        return loginManager;
    }

    @Override
    public void applyOption(TradeMode mode, boolean checked) {
        // The flag becomes the inverse of checked. The mode code is saved only when checked is
        // false, e.g. (LIVE, false) stores "2", while (LIVE, true) leaves the stored code
        // untouched.
        sessionActiveFlag.setValue(!checked);
        if (sessionActiveFlag.getValue()) {
            tradeModeStore.setValue(mode.getCode());
        }

        // DEMO shows the session dialog when demoFlag is true, otherwise a demo message from the
        // app config; LIVE always shows the trade message. Both read the config without a null
        // check.
        switch (mode) {
            case DEMO:
                if (demoFlag.getValue()) {
                    if (getView() != null) {
                        getView().showSessionDialog();
                    }
                } else {
                    if (getView() != null) {
                        getView().showMessage(appConfig.getAppConfig()
                                .getK002()
                                .getInternationalTradeDemo());
                    }
                }
                break;
            case LIVE:
                if (getView() != null) {
                    getView().showMessage(appConfig.getAppConfig()
                            .getK002()
                            .getInternationalTrade());
                }
                break;
        }
    }

    @Override
    public void reloadItems() {
        // Clears the company selection before anything else. If a session is active, it logs out
        // first and routes in the callback; otherwise it routes at once.
        sessionManager.clearSelection();
        if (loginManager.isSessionActive()) {
            getView().showLoader();
            loginManager.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
                @Override
                public void onSuccess() {
                    if (getView() != null) {
                        getView().hideLoader();
                        // An available update sends the user to the login screen; otherwise the
                        // portfolio login opens. checkLoginState applies the same rule.
                        if (networkChecker.isUpdateAvailable()) {
                            getView().openLoginScreen();
                        } else {
                            getView().openPortfolioLogin();
                        }
                    }
                }

                @Override
                public void onError(ResultException error) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().showFailure(error);
                    }
                }
            });
        } else {
            if (networkChecker.isUpdateAvailable()) {
                getView().openLoginScreen();
            } else {
                getView().openPortfolioLogin();
            }
        }
    }

    @Override
    public void applySettings(boolean isInternalEnabled, boolean checked) {
        // Does nothing when the app config is not loaded. When internal is enabled, demoFlag is
        // stored as the inverse of checked and the demo message shows; otherwise only the apply
        // message shows, with no flag change.
        if (appConfig.getAppConfig() != null) {
            if (isInternalEnabled) {
                demoFlag.setValue(!checked);
                if (getView() != null) {
                    getView().showMessage(appConfig.getAppConfig()
                            .getK002()
                            .getInternationalTradeDemo());
                }
            } else {
                if (getView() != null) {
                    getView().showMessage(appConfig.getAppConfig()
                            .getK002()
                            .getInternationalTradeDemoApply());
                }
            }
        }
    }

    public void checkLoginState() {
        // A missing company and an inactive session both route to a login screen; only a selected
        // company with an active session continues to confirmAction, which may fetch a token.
        if (sessionManager.getSelectedCompany() == null) {
            if (networkChecker.isUpdateAvailable()) {
                getView().openLoginScreen();
            } else {
                getView().openPortfolioLogin();
            }
        } else {
            if (!loginManager.isSessionActive()) {
                if (networkChecker.isUpdateAvailable()) {
                    getView().openLoginScreen();
                } else {
                    getView().openPortfolioLogin();
                }
            } else {
                confirmAction();
            }
        }
    }

    public MenuFinder getMenuHelper() {
        return menuHelper;
    }

    public ConfigManager getAppConfig() {
        return appConfig;
    }

    public CompanyLoginManager getSessionManager() {
        return sessionManager;
    }

    public ActionMenu getParentMenu() {
        return parentMenu;
    }

    public UpdateChecker getNetworkChecker() {
        return networkChecker;
    }

    public void requestTokenIfNeeded() {
        // A token is fetched when the menu says it needs one or carries a non-empty token key; the
        // same key is later used for the user-right lookup. Otherwise dispatch happens
        // synchronously.
        if (currentMenu != null && (currentMenu.isTokenRequired() || (currentMenu.getToken() != null && !currentMenu.getToken()
                .isEmpty()))) {
            if (getView() != null) {
                getView().showLoader();
            }
            // The result arrives asynchronously through onTokenResult, which decides whether to
            // dispatch.
            tokenProvider.execute(task -> onTokenResult(task));
        } else {
            dispatchAction();
        }
    }

    @Override
    public void handleMenu(ActionMenu menu) {
        if (getView() != null) {
            // Only sets the page title from the menu's title; it does not change currentMenu or
            // dispatch anything.
            getView().setPageTitle(menuHelper.getMenuTitle(menu));
        }
    }

    @Override
    public void confirmAction() {
        requestTokenIfNeeded();
    }

    @Override
    public ActionMenu getPendingMenu() {
        // Returns whatever menuHelper finds, not the pending currentMenu field.
        return menuHelper.findIseFuturesMenu();
    }

    public void openTmi() {
        // A false flag with a saved code reapplies that mode through applyOption with
        // checked=true. This keeps the flag false and leaves the stored code unchanged, e.g.
        // stored "1" gives DEMO and any other non-empty code gives LIVE. Otherwise the portfolio
        // screen opens.
        if (sessionActiveFlag.getValue() == false && !tradeModeStore.getValue()
                .equals("")) {
            if (Objects.equals(tradeModeStore.getValue(), TradeMode.DEMO.getCode())) {
                applyOption(TradeMode.DEMO, true);
            } else {
                applyOption(TradeMode.LIVE, true);
            }
        } else {
            if (getView() != null) {
                getView().openPortfolioScreen();
            }
        }
    }

    public void openAccountList() {
        if (getView() != null) {
            // Passes the login manager's account list along with the current device id, which
            // selectAccount later stores.
            getView().showAccountList(loginManager.getAccountList2(),
                    loginManager.getDeviceId());
        }
    }

    @Override
    public void onLogout() {
        // Unlike reloadItems, a successful logout here refreshes the current list instead of
        // navigating, and the company selection is not cleared.
        getView().showLoader();
        loginManager.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
            @Override
            public void onSuccess() {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().refreshList();
                }
            }

            @Override
            public void onError(ResultException error) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showFailure(error);
                }
            }
        });
    }

    /**
     * Empty attach and detach hooks, so the presenter keeps its pending and parent menus while the
     * view is away.
     */
    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    /**
     * Each mode carries a string code; applyOption writes this code to tradeModeStore and openTmi
     * compares the stored value against DEMO's code.
     */
    public enum TradeMode {
        DEMO("1"),
        LIVE("2");

        private final String code;

        TradeMode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
