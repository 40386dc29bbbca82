/*
 * Each open callback first reports the current message as read, then checks that a login type
 * exists and that the pool session is active before launching anything. A target screen is shown
 * by starting ChildActivity, or SecurityChildActivity when the fragment class implements
 * SecurityMarker, with the fragment class name and its arguments as extras; most routes then clear
 * the notification store and finish. Order, order list and portfolio routes also need an active
 * trading session. Without one they launch the login screen for a result and keep symbol, side or
 * target id in fields until onActivityResult rebuilds the order screen. The six collaborators are
 * package-private fields filled in by NotificationActivityInjector and must be set before any
 * callback runs.
 */
package com.evrozo.mobileiq.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.NotificationIntentProperty;
import com.evrozo.mobileiq.settings.DeviceManager;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.ChildActivity;
import com.evrozo.mobileiq.view.chart.ChartFragment;
import com.evrozo.mobileiq.view.cmsdetail.CmsDetailFragment;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.notification.target.NotificationTarget;
import com.evrozo.mobileiq.view.order.OrderHostFragment;
import com.evrozo.mobileiq.view.security.SecurityChildActivity;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.evrozo.mobileiq.view.splash.SplashActivity;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.DetailTab;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.evrozo.mobileiq.view.news.NewsDetailFragment;
import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import app.trading.codes.MarketSegment;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.nav.BaseFragment;
import app.support.ThemeAttributeHelper;
import h.d.e.push.NotificationBundleParser;
import notification.list.NotificationListHost;

import java.util.Arrays;

// Routes a tapped notification to the matching screen; without a login or a ready account it falls back
// to the splash screen.
public class IQNotificationActivity extends NotificationListHost {

    /**
     * Every open callback treats a null getLoginType() as not logged in and falls back to the
     * splash screen with the current task kept.
     */
    ConfigManager session;

    /**
     * Holds the current message id used by selectNotificationSymbol; clear() runs once a route is
     * handled or dismissed.
     */
    NotificationBundleParser notificationStore;

    /**
     * Receives this activity's intent extras in openSplash, just before the activity finishes.
     */
    NotificationIntentProperty intentExtrasHolder;

    LoginManager loginManager;
    UpdateChecker updateChecker;
    DeviceManager deviceManager;

    /**
     * Written before the login screen is started for a result and read back in onActivityResult:
     * pendingTargetId carries the portfolio date for request codes 2062 and 2063, pendingSymbol
     * and pendingOrderSide the order for 2064 and 2065.
     */
    private String pendingTargetId;
    private OrderSide pendingOrderSide;
    private String pendingSymbol;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.notification_activity);
    }

    @Override
    protected void onAppBackground() {
    }

    /**
     * "Ready" means the pool session is active. The trading login check,
     * loginManager.isSessionActive(), is separate and used only by the order routes.
     */
    private boolean isAccountReady() {
        return loginManager.isPoolSessionActive();
    }

    private void selectNotificationSymbol() {
        // Each check fetches the id again; a null, empty or "-1" id skips marking, so a message
        // with id "-1" is never reported read.
        if (notificationStore.getCurrentMessageId() != null && !notificationStore.getCurrentMessageId().isEmpty() && !notificationStore.getCurrentMessageId().equals("-1")) {
            deviceManager.markNotificationRead(notificationStore.getCurrentMessageId());
        }
    }

    /**
     * Most routes pass true when a login type exists but the account is not ready, so NEW_TASK and
     * CLEAR_TASK drop the existing task and the splash becomes its root; with false the splash is
     * stacked on the current task. Extras are saved only when present, and this activity always
     * finishes.
     */
    public void openSplash(boolean closeActiveActivities) {
        Intent intent = new Intent(IQNotificationActivity.this, SplashActivity.class);
        if (closeActiveActivities) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (getIntent().getExtras() != null) {
            intentExtrasHolder.setValue(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    private void wrapFragmentIntoComponent(boolean isStartActivity, Class<? extends BaseFragment> aClass, Bundle data) {
        Intent intent;
        // getInterfaces() lists only the interfaces the class declares itself, so a fragment that
        // inherits SecurityMarker from a superclass is hosted in ChildActivity.
        Class<?> hostClass = (Arrays.asList(aClass.getInterfaces()).contains(SecurityMarker.class)) ? SecurityChildActivity.class : ChildActivity.class;
        if (isStartActivity) {
            intent = new Intent(this, hostClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, hostClass);
        }
        // The host gets the fragment by class name under "Fragment" and its arguments under
        // "Data"; the "Data" extra is left out when data is null.
        intent.putExtra("Fragment", aClass.getName());
        if (data != null) intent.putExtra("Data", data);
        startActivity(intent);
    }

    @Override
    public void openDetail(String ruleCode, String symbolName) {
        boolean isStartActivity = false;
        selectNotificationSymbol();
        if ((session.getLoginType()!=null)) {
            if (isAccountReady()) {
                notificationStore.clear();
                // Opens the symbol's detail screen on the DETAIL tab; openBrokerageHouse,
                // openDepthTab and openChartTab follow the same pattern with a different tab.
                Bundle data = SymbolDetailFragment.createArgumentsWithPage(symbolName, DetailTab.DETAIL);
                openFragment(BusinessSymbolDetailTabs.class, data);
                finish();
            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }

        } else openSplash(false);

    }

    @Override
    public void openNews(String ruleCode, String newsId) {
        boolean isStartActivity = false;
        selectNotificationSymbol();
        if (session.getLoginType()!=null){

            if (isAccountReady()) {
                notificationStore.clear();
                // With a null or empty id no screen opens, but the store is still cleared and the
                // activity finishes, so the tap only dismisses.
                if (newsId!=null && !newsId.isEmpty()) {
                    Bundle bundle = NewsDetailFragment.argsForNewsId(newsId);
                    openFragment(NewsDetailFragment.class, bundle);
                }

                finish();

            }
            else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }
        }else{
            openSplash(isStartActivity);
        }
    }

    @Override
    public void openCmsDetail(String ruleCode, String itemId) {//cms id
        boolean isStartActivity = false;
        selectNotificationSymbol();
        if (session.getLoginType()!=null) {
            if (isAccountReady()) {
                Bundle bundle = new Bundle();
                // CmsDetailFragment gets its id under the "ITEM_ID" key; the id is passed even
                // when null or empty.
                bundle.putString("ITEM_ID", itemId);
                openFragment(CmsDetailFragment.class, bundle);
            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }
        }else{
            openSplash(isStartActivity);
        }
        // Runs on every branch, including after openSplash, so unlike the other routes the store
        // is cleared even when falling back to the splash screen.
        notificationStore.clear();
        finish();

    }

    @Override
    public void openPortfolio(String symbolName, String portfolioDate) {
        boolean isStartActivity = false;
        selectNotificationSymbol();
        // Saved before the null check so that a login started below can rebuild the portfolio
        // screen from it.
        pendingTargetId = portfolioDate;
        // A null date ends the route at once: the message was already marked read, but the store
        // is not cleared and no screen opens.
        if (portfolioDate == null) {
            finish();
            return;
        }
        if (session.getLoginType()!=null) {
            if (isAccountReady()) {
                notificationStore.clear();
                // On top of the pool session, order screens need the trading login; when it is
                // active the portfolio opens directly.
                if (loginManager.isSessionActive()) {
                    Bundle bundle = OrderHostFragment.buildArguments(null, portfolioDate, null, NotificationTarget.PORTFOLIO);
                    openFragment(OrderHostFragment.class, bundle);
                    finish();
                } else {
                    // When an update is pending, the dialog is shown on this activity and the
                    // route returns without finishing, so the login screen is not started.
                    if (updateChecker.isUpdateAvailable()) {
                        updateChecker.showUpdateDialog(this);
                        return;
                    }
                    // Request code 2062 is matched in onActivityResult, which reopens the
                    // portfolio screen after a successful login.
                    openFragmentForResult(LoginEntryFragment.class, null, 2062);
                }
            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }
        } else {
            openSplash(isStartActivity);
        }
    }


    @Override
    public void openFuturesOrder(String ruleCode, String symbolName, OrderSide side) {
        boolean isStartActivity = false;

        selectNotificationSymbol();
        if ((session.getLoginType()!=null)) {
            if (isAccountReady()) {
                // Side defaults to BUY before being stored, so the post-login screen also gets BUY
                // when the notification carried none.
                if (side == null) {
                    side = OrderSide.BUY;
                }
                pendingSymbol = symbolName;
                pendingOrderSide = side;
                if (loginManager.isSessionActive()) {
                    notificationStore.clear();
                    // The immediate path passes the futures segment value; the post-login path in
                    // onActivityResult passes null in that position.
                    Bundle bundle = OrderHostFragment.buildArguments(symbolName, MarketSegment.ISE_Futures.getValue(),
                            pendingOrderSide, NotificationTarget.ORDERPAGE);
                    openFragment(OrderHostFragment.class, bundle);
                    finish();
                } else {
                    if (updateChecker.isUpdateAvailable()) {
                        updateChecker.showUpdateDialog(this);
                        return;
                    }
                    // 2065 marks a futures order in onActivityResult.
                    openFragmentForResult(LoginEntryFragment.class, null, 2065);
                }
            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }

        } else openSplash(false);
    }

    @Override
    public void openSharesOrder(String ruleCode, String symbolName, OrderSide side) {
        boolean isStartActivity = false;
        selectNotificationSymbol();
        if ((session.getLoginType()!=null)) {
            if (isAccountReady()) {
                pendingSymbol = symbolName;
                pendingOrderSide = side;
                if (loginManager.isSessionActive()) {
                    notificationStore.clear();
                    // Here the BUY default applies only when the trading session is already
                    // active; the login path keeps the side as received, null included.
                    if (pendingOrderSide == null) {
                        pendingOrderSide = OrderSide.BUY;
                    }
                    Bundle bundle = OrderHostFragment.buildArguments(pendingSymbol, MarketSegment.ISE_Shares.getValue(),
                            pendingOrderSide, NotificationTarget.ORDERPAGE);
                    openFragment(OrderHostFragment.class, bundle);
                    finish();
                } else {
                    if (updateChecker.isUpdateAvailable()) {
                        updateChecker.showUpdateDialog(this);
                        return;
                    }
                    // 2064 marks a shares order in onActivityResult; both order codes rebuild the
                    // same ORDERPAGE arguments there.
                    openFragmentForResult(LoginEntryFragment.class, null, 2064);
                }
            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }

        } else openSplash(false);
    }

    @Override
    public void openOrderList(String ruleCode, String portfolioDate) {
        boolean isStartActivity = false;
        selectNotificationSymbol();
        // Same flow as openPortfolio, with the ORDERLIST target and request code 2063.
        pendingTargetId = portfolioDate;
        if (portfolioDate == null) {
            finish();
            return;
        }
        if (session.getLoginType()!=null) {
            if (isAccountReady()) {
                notificationStore.clear();
                if (loginManager.isSessionActive()) {
                    Bundle bundle = OrderHostFragment.buildArguments(null, portfolioDate, null, NotificationTarget.ORDERLIST);
                    openFragment(OrderHostFragment.class, bundle);
                    finish();
                } else {
                    if (updateChecker.isUpdateAvailable()) {
                        updateChecker.showUpdateDialog(this);
                        return;
                    }
                    openFragmentForResult(LoginEntryFragment.class, null, 2063);
                }
            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }
        } else {
            openSplash(isStartActivity);
        }
    }

    @Override
    public void openBrokerageHouse(String ruleCode, String symbolName) {
        boolean isStartActivity = false;

        selectNotificationSymbol();
        if ((session.getLoginType()!=null)) {
            if (isAccountReady()) {
                notificationStore.clear();
                Bundle data = SymbolDetailFragment.createArgumentsWithPage(symbolName, DetailTab.BROKERAGE_HOUSE_DISTRIBUTION);
                openFragment(BusinessSymbolDetailTabs.class, data);
                finish();


            } else {
                isStartActivity = true;
                openSplash(isStartActivity);
            }
        } else openSplash(isStartActivity);

    }

    @Override
    public void openUrl(String ruleCode, String url) {
        selectNotificationSymbol();
        // Only the login type is checked here; the pool session is not required to open a link.
        if ((session.getLoginType()!=null)) {
            notificationStore.clear();
            if (!url.isEmpty()) {
                String furl = url.startsWith("https://") || url.startsWith("http://") ? url : "http://" + url;

                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(ThemeAttributeHelper.getThemeColor(this, R.attr.status_bg));
                builder.addDefaultShareMenuItem();
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(IQNotificationActivity.this, Uri.parse(furl));
            }
            finish();
        } else {
            openSplash(false);
        }
    }

    @Override
    public void openChart(String ruleCode, String alarmKey, String symbolName, OrderSide side) {
        selectNotificationSymbol();
        // Both checks are joined here, so a logged-in user without a ready account falls back to
        // the splash with the current task kept, unlike most routes.
        if (session.getLoginType()!=null && isAccountReady() ) {
            notificationStore.clear();
            openFragment(ChartFragment.class, ChartFragment.createArguments(symbolName));
            finish();
        } else {
            openSplash(false);
        }
    }

    @Override
    public void openDepthTab(String ruleCode, String symbol) {
        selectNotificationSymbol();
        if (session.getLoginType()!=null ) {
            if (isAccountReady()) {
                notificationStore.clear();
                // A null or empty symbol opens nothing; the store is still cleared and the
                // activity finishes.
                if (symbol != null && !symbol.isEmpty()) {
                    Bundle data = SymbolDetailFragment.createArgumentsWithPage(symbol, DetailTab.DEPTH);
                    openFragment(BusinessSymbolDetailTabs.class, data);
                }
                finish();
            } else {
                openSplash(true);
            }
        } else {
            openSplash(false);
        }
    }

    @Override
    public void openChartTab(String ruleCode, String symbol) {
        selectNotificationSymbol();
        if (session.getLoginType()!=null) {
            if (isAccountReady()) {
                notificationStore.clear();
                // Same guard as openDepthTab; only the CHART tab differs.
                if (symbol != null && !symbol.isEmpty()) {
                    Bundle data = SymbolDetailFragment.createArgumentsWithPage(symbol, DetailTab.CHART);
                    openFragment(BusinessSymbolDetailTabs.class, data);
                }
                finish();
            } else {
                openSplash(true);
            }
        } else {
            openSplash(false);
        }
    }

    @Override
    public void clearNotification(String ruleCode) {
        selectNotificationSymbol();
        notificationStore.clear();
        finish();
    }

    @Override
    public void closeNotificationMessage(String ruleCode) {
        selectNotificationSymbol();
        notificationStore.clear();
        finish();
    }

    @Override
    public void clearNotificationAlert(String ruleCode) {
        selectNotificationSymbol();
        notificationStore.clear();
        finish();
    }

    @Override
    public void ignoreNotification(String ruleCode) {
    }

    @Override
    public void ignoreNotificationMessage(String ruleCode) {
    }

    /**
     * Always takes the non-clearing path, so the target screen is stacked on the current task.
     */
    public void openFragment(Class<? extends BaseFragment> targetScreen, Bundle arguments) {
        wrapFragmentIntoComponent(false, targetScreen, arguments);
    }

    /**
     * Chooses the host the same way as wrapFragmentIntoComponent but sets no flags and starts for
     * a result, so the result comes back to onActivityResult here.
     */
    public void openFragmentForResult(Class<? extends BaseFragment> fragmentClass, Bundle bundle, int requestCode) {
        Class<?> hostClass = (Arrays.asList(fragmentClass.getInterfaces()).contains(SecurityMarker.class))
                ? SecurityChildActivity.class : ChildActivity.class;
        Intent intent = new Intent(this, hostClass);
        intent.putExtra("Fragment", fragmentClass.getName());
        if (bundle != null) intent.putExtra("Data", bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads on. For example, a login started by openOrderList that returns
        // RESULT_OK with 2063 opens the order list for pendingTargetId; any other result code just
        // finishes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2063) {
                Bundle bundle = OrderHostFragment.buildArguments(null, pendingTargetId, null, NotificationTarget.ORDERLIST);
                openFragmentForResult(OrderHostFragment.class, bundle, 2063);
            }
            if (requestCode == 2062) {
                Bundle bundle = OrderHostFragment.buildArguments(null, pendingTargetId, null, NotificationTarget.PORTFOLIO);
                openFragmentForResult(OrderHostFragment.class, bundle, 2062);
            }
            if (requestCode == 2064) {
                Bundle bundle = OrderHostFragment.buildArguments(pendingSymbol, null, pendingOrderSide, NotificationTarget.ORDERPAGE);
                openFragmentForResult(OrderHostFragment.class, bundle, 2064);
            }
            if (requestCode == 2065) {
                Bundle bundle = OrderHostFragment.buildArguments(pendingSymbol, null, pendingOrderSide, NotificationTarget.ORDERPAGE);
                openFragmentForResult(OrderHostFragment.class, bundle, 2065);
            }
        }
        // Runs for every result, so this activity closes after starting any follow-up screen.
        finish();
    }
}
