/*
 * Abstract Android fragment that shows an action-menu list and turns presenter requests into
 * navigation. An injected adapter renders the menu into a container that the subclass supplies,
 * and each click is forwarded to the presenter. Presenter calls to the MenuView methods open child
 * screens or start activities for a result. Those results come back through onActivityResult,
 * which reopens order entry with the presenter's current or pending menu. The injected fields must
 * be assigned before the view is created, because onFragmentViewCreated dereferences the adapter
 * at once. A portfolio timeout event is only acted on by instances created without arguments.
 */
package com.evrozo.mobileiq.view.menu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.components.dialog.TmiDemoDialog;
import com.evrozo.mobileiq.components.dialog.TmiSelectionDialog;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.ui.Navigator;
import com.evrozo.mobileiq.view.changepassword.CompanyPasswordFragment;
import com.evrozo.mobileiq.view.cms.CmsFragment;
import com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioContainerFragment;
import com.evrozo.mobileiq.view.login.CompanySelectionFragment;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.evrozo.mobileiq.view.markets.MarketsControllerFragment;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.orderlist.OrderListFragment;
import com.evrozo.mobileiq.view.parkorder.ParkOrderListActivity;
import com.evrozo.mobileiq.view.portfoliosummary.PortfolioSummaryFragment;
import com.evrozo.mobileiq.view.portfoliosummary.PositionListScreen;
import com.evrozo.mobileiq.view.futures.RefreshFragment;
import com.evrozo.mobileiq.view.report.MenuReportFragment;
import com.evrozo.mobileiq.view.warrantraising.WarrantRaisingFallingFragment;
import com.evrozo.mobileiq.view.warrant.WarrantCalculatorFragment;
import com.evrozo.mobileiq.view.webview.SecureWebViewContainerFragment;
import com.evrozo.mobileiq.view.webview.WebViewContainerFragment;

import app.logging.LogLevel;
import app.task.ResultException;
import app.auth.session.PortfolioTimeoutManager;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.menu.sort.MenuFinder;
import menu.ui.MenuFragment;
import menu.ui.MenuFragmentBase;
import app.trading.codes.MarketSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MenuBaseFragment extends BaseChildFragment implements MenuView, PickerListener {

    /**
     * Bundle key under which createMenuArgs stores a menu and onFragmentViewCreated reads it back.
     */
    private static final String ARG_MENU_ITEMS = "MENU";
    /**
     * Request codes that onActivityResult dispatches on. The literal 103 passed by openTradeForm
     * and openOrderForm equals REQ_RETRY_ENTRY, so those results reach the same branch, which
     * reopens order entry with the pending menu.
     */
    private static final int REQ_LOGIN_PORTFOLIO = 101;
    private static final int REQ_ORDER_ENTRY = 102;
    private static final int REQ_RETRY_ENTRY = 103;
    private static final int REQ_OPEN_APP = 100;

    /**
     * Injected through MenuFragmentInjector. Used only when the user confirms logout.
     */
    AnalyticsTracker analytics;

    Navigator navigator;

    /**
     * Renders the menu rows into getListContainer(). It is set up in onFragmentViewCreated, so it
     * must be injected before the view is created.
     */
    MenuFragment<MenuFragmentBase> adapter;

    /**
     * Used only to obtain the menu title passed on by openSelectionScreen.
     */
    MenuFinder resolver;

    UpdateChecker dialogs;

    /**
     * Set to true in onCreate only when the fragment has no arguments. portfolioTimeout ignores
     * timeout events while it is false.
     */
    private boolean sessionExpired = false;
    /**
     * Set to true when the screen started by openLoginScreen returns result code 101. This class
     * never clears it.
     */
    public boolean returnedFromLogin = false;

    public MenuBaseFragment() {
    }

    /**
     * Wraps a menu as a Serializable under ARG_MENU_ITEMS. A null menu is stored but skipped when
     * the view is created.
     */
    public static Bundle createMenuArgs(ActionMenu lastMenu) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_MENU_ITEMS, lastMenu);
        return args;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        // Setup order matters: the divider and the initial menu are applied before the click
        // listener is attached and the rows are inflated.
        clearTitleIcon();
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setupDrawerHamburger();
        }

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.order_cancel_collective_divider));
        adapter.setItemDecoration(decoration);

        // A fragment without a menu argument leaves the presenter's menu state untouched.
        if (getArguments() != null && getArguments().containsKey(ARG_MENU_ITEMS)) {
            ActionMenu currentMenu = (ActionMenu) getArguments().get(ARG_MENU_ITEMS);
            if (currentMenu != null) {
                getPresenter().updateMenu(currentMenu);
            }
        }

        // Clicks are not handled here; the presenter chooses which open method to call back.
        adapter.setListener(this::onMenuClicked);

        adapter.inflate2(getListContainer());
    }

    private void onMenuClicked(ActionMenu menu) {
        getPresenter().openMenu(menu);
    }

    /**
     * The subclass supplies the list container, the presenter, the loader and the screen class
     * used by openCurrentScreen. getLoader may return null, because both loader methods check for
     * it.
     */
    protected abstract LinearLayout getListContainer();

    protected abstract MenuPresenter getPresenter();

    protected abstract MtxLoaderView getLoader();

    // ==================== MenuView ====================

    @Override
    public void openOrderScreen(ActionMenu menu) {
        startChildActivity(WarrantRaisingFallingFragment.class, WarrantRaisingFallingFragment.createArguments(menu));
    }

    @Override
    public void refreshList() {
        // Refreshes through the adapter's onDetach, which is the same call updateMenu and
        // updateMenus make after changing the adapter's content.
        adapter.onDetach();
    }

    @Override
    public void openAlertScreen(ActionMenu menu) {
        startChildActivity(CmsFragment.class, CmsFragment.createArguments(menu));
    }

    @Override
    public void onBindItem(View view, SelectionItem selectionItem, FragmentHost dialog) {
        // Only rows of the account dialog built by showAccountList are bound; other dialogs are
        // left as they are. The check mark is visible only on the row equal to the first selected
        // item. For example, with the selection {"A1"}, row "A1" shows it and row "A2" hides it,
        // and an empty selection hides it on every row.
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {

            String item = selectionItem.getValue(String.class);
            ((MtxTextView) view.findViewById(R.id.cellSimpleDialog3WithCheck_textview_name)).setText(item);

            ImageView imageView = (MtxImageView) view.findViewById(R.id.cellSimpleDialog3WithCheck_imageview_name);
            if ((dialog.getSelectedItems().length > 0) && Objects.equals(item, dialog.getSelectedItems()[0])) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateMenu(ActionMenu menu) {
        // Opens the submenu in the adapter and refreshes the list before the presenter handles the
        // menu.
        adapter.openSubMenu(menu);
        adapter.onDetach();
        getPresenter().handleMenu(menu);
    }

    @Override
    public void openSymbolDialog(String url, String title) {
        startChildActivity(SecureWebViewContainerFragment.class, WebViewContainerFragment.newInstanceWithOptionsMenu(url, null, title, true));
    }

    @Override
    public void openPortfolioScreen() {
        startChildActivity(com.evrozo.mobileiq.view.orderlist2.OrderListFragment.class, null);
    }

    @Override
    public void openCashScreen(ActionMenu menu) {
        startChildActivity(MenuReportFragment.class, MenuReportFragment.newArguments(menu, menu.getType(), null));
    }

    @Override
    public void openOrderEntry(ActionMenu menu) {
        // The symbol type comes from the exchange and the sub-type. The futures exchange gives
        // VIOP whatever the sub-type is. Any other exchange gives SHARE, or WARRANTS when the
        // sub-type is "V". The exchange id must not be null, because equals is called on it.
        RequestSymbolType type;
        if (menu.getExchangeId().equals(MarketSegment.ISE_Futures.getValue()))
            type = RequestSymbolType.VIOP;
        else {
            type = RequestSymbolType.SHARE;
            if (menu.getSubType() != null && menu.getSubType().equals("V"))
                type = RequestSymbolType.WARRANTS;
        }

        startChildActivity(OrderListFragment.class, OrderListFragment.createArguments(type, menu));
    }

    @Override
    public void openTradeForm(ActionMenu menu) {
        // The menu argument is not used. Request code 103 makes a successful result reopen order
        // entry with the presenter's pending menu.
        startActivityForResult(OrderArgsFragment.class, null, 103);
    }

    @Override
    public void openLoginScreen() {
        // Its result is handled in the non-OK branch of onActivityResult, which may set
        // returnedFromLogin.
        startActivityForResult(LoginEntryFragment.class, CompanySelectionFragment.newArguments(false), REQ_OPEN_APP);
    }

    @Override
    public void openCurrentScreen(ActionMenu menu) {
        // Opens a new instance of the subclass's own screen class with the menu as an argument, so
        // that instance passes the menu to its presenter when its view is created.
        startChildActivity(getScreen().getClass(), createMenuArgs(menu));
    }

    protected abstract BaseChildFragment getScreen();

    @Override
    public void openQuickOrder(ActionMenu menu) {
        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "Dinamik Menuden Hisse Emir Ekran\u0131 A\u00e7\u0131ld\u0131.");
        // The order entry screen is limited to warrants. A successful result reopens order entry
        // with the presenter's current menu.
        startActivityForResult(OrderEntryFragment.class, OrderEntryFragment.argsShowOnlyWarrants(Boolean.TRUE), REQ_ORDER_ENTRY);
    }

    @Override
    public void showMessage(String message) {
        // The message text is opened as a URL in a custom tab.
        openUrlInCustomTab(message);
    }

    @Override
    public void showLogoutDialog() {
        // Yes runs onLogoutConfirmed and cancel only dismisses the dialog.
        DialogUtils.buildDialog(getActivity(),
                getString(R.string.logout_dialog_title),
                getString(R.string.logout_dialog_message),
                true,
                getString(R.string.logout_dialog_yes), (dialog, which) -> onLogoutConfirmed(dialog, which), getString(R.string.logout_dialog_cancel), (dialog, which) -> dialog.dismiss(), null, null);
    }

    /**
     * Logs the logout and records the analytics event, then dismisses the dialog before the
     * presenter performs the logout.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "CIKIS YAPILDI");

        analytics.logOrder(AnalyticsTracker.AnalyticsEvent.PORTFOLIOUSERLOGOUT, "", null);
        dialog.dismiss();

        getPresenter().onLogout();
    }

    @Override
    public void updateMenus(ActionMenu[] menus) {
        // Replaces every menu row, then refreshes the list.
        adapter.setMenus(menus);
        adapter.onDetach();
    }

    @Override
    public void openSelectionScreen(ActionMenu menu, List<String> companyList) {
        // The company list is copied into an ArrayList for the arguments, and the title comes from
        // the resolver.
        startChildActivity(MarketsControllerFragment.class, MarketsControllerFragment.createArguments(menu.getType(), resolver.getMenuTitle(menu), new ArrayList<>(companyList)));
    }

    @Override
    public void openDetailScreen(ActionMenu menu) {
        startChildActivity(EmptyPortfolioContainerFragment.class, EmptyPortfolioContainerFragment.createArguments(menu));
    }

    @Override
    public void showFailure(ResultException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openPriceAlert(ActionMenu menu) {
        startChildActivity(WarrantCalculatorFragment.class, WarrantCalculatorFragment.newArguments(menu));
    }

    @Override
    public void showInfoDialog() {
        dialogs.showUpdateDialog(getActivity());
    }

    @Override
    public void openWatchlist(ActionMenu menu) {
        startChildActivity(CompanyPasswordFragment.class, null);
    }

    @Override
    public void openPortfolioLogin() {
        startActivityForResult(LoginEntryFragment.class, null, REQ_LOGIN_PORTFOLIO);
    }

    @Override
    public void setPageTitle(String message) {
        super.setPageTitle(message);
    }

    @Override
    public void showAccountPicker() {
        // The selection dialog's callback dismisses the dialog and passes the chosen trade mode
        // and flag to the presenter.
        new TmiSelectionDialog(getActivity()).showDialog((selectionDialog, flag, resultCode) -> onDialogSelection(selectionDialog, flag, resultCode));
    }

    private void onDialogSelection(TmiSelectionDialog selectionDialog, BaseMenuPresenter.TradeMode flag, boolean resultCode) {
        selectionDialog.dismiss();
        getPresenter().applyOption(flag, resultCode);
    }

    /**
     * Both branches open the same screen with the same arguments. Only the request code differs,
     * and it decides which menu onActivityResult reopens: futures use 103, so the pending menu is
     * reopened, and all other exchanges use the current menu.
     */
    @Override
    public void openOrderForm(ActionMenu menu) {
        if (menu.getExchangeId().equals(MarketSegment.ISE_Futures.getValue()))
            startActivityForResult(ParkOrderListActivity.class, ParkOrderListActivity.createArguments(menu), 103);
        else
            startActivityForResult(ParkOrderListActivity.class, ParkOrderListActivity.createArguments(menu), REQ_ORDER_ENTRY);
    }

    @Override
    public void hideLoader() {
        if (getLoader() != null)
            getLoader().hide();
    }

    @Override
    public void showSessionDialog() {
        // Phone numbers are dialled through the navigator and URLs open in a custom tab. Choosing
        // an account dismisses the dialog and hands both flags to the presenter.
        new TmiDemoDialog(getActivity()).showDialog(new TmiDemoDialog.Listener() {

            @Override
            public void onPhoneClick(String s) {
                navigator.callPhone(s);
            }

            @Override
            public void onUrlClick(String s) {
                openUrlInCustomTab(s);
            }

            @Override
            public void onAccountChosen(TmiDemoDialog tmiDemoDialog, boolean setHostPortfolioActive, boolean setDemoAccountActive) {
                tmiDemoDialog.dismiss();
                getPresenter().applySettings(setHostPortfolioActive, setDemoAccountActive);
            }
        });
    }

    @Override
    public void openSymbolPage(String url, String title) {
        startChildActivity(WebViewContainerFragment.class, WebViewContainerFragment.newInstanceWithOptionsMenu(url, null, title, true));
    }

    @Override
    public void openOrderDialog(ActionMenu menu) {
        startActivityForResult(OrderEntryFragment.class, null, REQ_ORDER_ENTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result only matters for the REQ_OPEN_APP
        // case below.
        if (resultCode == Activity.RESULT_OK) {
            // Successful results are mapped by request code: a portfolio login confirms the
            // presenter's pending action, and order entry is reopened with the current menu for
            // 102 or the pending menu for 103.
            switch (requestCode) {
                case REQ_LOGIN_PORTFOLIO:
                    getPresenter().confirmAction();
                    break;
                case REQ_ORDER_ENTRY:
                    openOrderEntry(getPresenter().getCurrentMenu());
                    break;
                case 103:
                    openOrderEntry(getPresenter().getPendingMenu());
                    break;
            }
        } else  if (resultCode == REQ_LOGIN_PORTFOLIO) {
            if (requestCode == REQ_OPEN_APP)
                returnedFromLogin = true;
        }
    }

    /**
     * Delivered on the main thread. The event is ignored unless sessionExpired is true; otherwise
     * the session is marked inactive before the subclass handles the timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void portfolioTimeout(PortfolioTimeoutManager.TimeoutEvent e) {
        if (sessionExpired) {
            getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "SURE DOLDU");
            getPresenter().getSession().setSessionActive(false);
            onSessionTimeout();
        }
    }

    protected abstract void onSessionTimeout();

    @Override
    public void showAccountList(List<String> accounts, String selectedAccount) {
        // The dialog tag matches the title that onBindItem checks. The given account is the only
        // preselected item, and onSubmit receives the user's choice.
        FragmentBuilder builder = new FragmentBuilder(getChildFragmentManager(), "TAG_ACCOUNT_LIST_DIALOG", accounts.toArray(), new String[]{ selectedAccount }, false,
                R.style.DialogSnack,
                R.layout.simple_dialog_3,
                R.layout.cell_simple_dialog_3_with_check);
        builder.setPriority(80);
        builder.build().reset();
    }

    @Override
    public int matchScore(String s, SelectionItem selectionItem, FragmentHost dialog) {
        return 0;
    }

    @Override
    public void onActionClicked(String s, FragmentHost dialog) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void openPositionScreen(ActionMenu menu) {
        RequestSymbolType type;
        int request;

        if (menu.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
            type = RequestSymbolType.VIOP;
            request = REQ_RETRY_ENTRY;
        } else {
            type = RequestSymbolType.SHARE;
            request = REQ_ORDER_ENTRY;

            if (menu.getSubType() != null && menu.getSubType().equals("V"))
                type = RequestSymbolType.WARRANTS;
        }

        startActivityForResult(PositionListScreen.class, PositionListScreen.createArguments(type, menu), request);
    }

    @Override
    public void highlightMatch(View view, SelectionItem selectionItem, String s, FragmentHost dialog) {
    }

    @Override
    public void onDismissed(FragmentHost dialog) {
    }

    @Override
    public void showLoader() {
        if (getLoader() != null)
            getLoader().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A fragment created without arguments reacts to portfolio timeout events. One created
        // through createMenuArgs never does.
        super.onCreate(bundle);

        if (getArguments() == null)
            sessionExpired = true;
    }

    @Override
    public void showInfo(String message) {
    }

    @Override
    public void onSubmit(ArrayList<Object> selectedItems, FragmentHost host) {
        // At least one item must be selected. The first item is passed to the presenter as a
        // String.
        getPresenter().selectAccount((String) selectedItems.get(0));
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void openShareDetail(ActionMenu menu) {
        // The shares exchange opens the portfolio summary, and any other exchange opens the
        // refresh screen.
        if (menu.getExchangeId().equals(MarketSegment.ISE_Shares.getValue()))
            startChildActivity(PortfolioSummaryFragment.class, PortfolioSummaryFragment.createArguments(menu));
        else
            startChildActivity(RefreshFragment.class, RefreshFragment.newInstance(menu));
    }

    @Override
    public void openApp(String packageName) {
        // Nothing happens without a context. If the package has no launch intent, the view intent
        // for its store page is used instead.
        if (getContext() != null) {
            PackageManager pm = getContext().getPackageManager();
            Intent appIntent = pm.getLaunchIntentForPackage(packageName);
            if (appIntent == null) {
                // App not installed: open its store page instead
                String appPlayStoreUrl = String.format("https://play.google.com/store/apps/details?id=%s", packageName);
                appIntent = new Intent(Intent.ACTION_VIEW);
                appIntent.setData(Uri.parse(appPlayStoreUrl));
            }
            // If no activity handles the intent, startActivity throws ActivityNotFoundException,
            // which is not caught here.
            getContext().startActivity(appIntent);
        }
    }
}
