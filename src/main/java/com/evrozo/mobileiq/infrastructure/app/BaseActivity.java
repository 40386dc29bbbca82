/*
 * Serves as the common base for the app's screens. It applies theme, font scale and language
 * before the layout is built, and restarts from SplashActivity when the process was recreated or
 * the configuration is not ready. It closes the MQTT notification and timestamp connections when
 * the app goes to the background and reopens them when it returns. Its collaborators are
 * package-private fields filled by BaseActivityInjector, so they must be set before any lifecycle
 * callback here runs. It listens on the default EventBus only between onResume and onPause, and it
 * routes fragment classes to ChildActivity, SecurityChildActivity or the landscape hosts through
 * intents.
 */
package com.evrozo.mobileiq.infrastructure.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.auth.session.ConfigManager;
import app.auth.session.PortfolioTimeoutManager;
import app.auth.session.LoginManager;
import app.auth.session.UserSettings;
import app.nav.BaseFragment;
import app.logging.LogLevel;
import app.logging.Logger;
import h.d.e.push.PushNotificationManager;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.login.LoginRunner;
import com.evrozo.mobileiq.data.property.ExchangeTypeProperty;
import com.evrozo.mobileiq.view.ChildActivity;
import com.evrozo.mobileiq.view.LandscapeChildActivity;
import com.evrozo.mobileiq.view.RefreshLandscapeChildActivity;
import com.evrozo.mobileiq.view.banner.BannerActivity;
import com.evrozo.mobileiq.view.security.SecurityChildActivity;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.evrozo.mobileiq.view.splash.SplashActivity;
import com.belmenex.bridgemodule.models.response.SessionTerminatedEvent;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.eventbus.MessengerDisconnectEvent;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends app.nav.BaseActivity {

    /**
     * Collaborators assigned from outside by BaseActivityInjector; this class never sets them and
     * uses each without a null check.
     */
    Logger logger;
    DumrulManager dumrulManager;
    LoginRunner authManager;
    DumrulDatabaseManager databaseManager;
    ConfigManager configManager;
    MtxMqttConnectionManager mqttManager;
    ExchangeTypeProperty sessionStatusProperty;
    PushNotificationManager appStateManager;

    SelectedLanguageProperty languageProperty;

    UserSettings securitySettings;
    LoginManager sessionSettings;

    /**
     * Set by onAppBackground and cleared by the next onResume, so connections are reopened and
     * symbols refreshed only on a return from background.
     */
    private boolean inBackground;

    /**
     * The multi-connect dialog currently built, kept so onPause can dismiss it.
     */
    private androidx.appcompat.app.AlertDialog disconnectDialog = null;
    /**
     * Static, so it is shared by every instance: once any screen shows the multi-connect dialog,
     * further disconnect events are ignored until reconnectAll or onPause clears it.
     */
    private static boolean disconnectDialogShown = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onInitView compares this pid on restore, and a different pid means the process was
        // recreated.
        outState.putInt("processId", android.os.Process.myPid());
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Theme and font scale are set before setContentView so the inflated views pick them up.
        applyTheme();
        applyFontScale();

        setContentView(getLayoutResourceId());
        // A saved state from another process means the app was restarted; start again from the splash screen.
        if (savedInstanceState != null) {
            // -1 is the default when no pid was saved, and in that case the restart is skipped.
            int id = savedInstanceState.getInt("processId", -1);
            if (id != -1 && id != android.os.Process.myPid()) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        super.onConnectivityChanged(isConnected);

        // Only a lost connection shows a dialog; a regained connection is just logged.
        if (!isConnected) {
            com.evrozo.mobileiq.ui.DialogUtils.showErrorDialog(this, getString(R.string.no_internet_connection),
                    (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                    });
            getLogger().logMessage(LogLevel.ERROR, "BaseActivity", "\u0130nternet ba\u011flant\u0131s\u0131 yok.");

        } else {
            getLogger().logMessage(LogLevel.ERROR, "BaseActivity", "\u0130nternet ba\u011flant\u0131s\u0131 var.");
        }
    }

    @Override
    protected void onAppBackground() {
        inBackground = true;
        getLogger().logMessage(LogLevel.INFO, "UYGULAMA", "ARKAPLANA ALINDI");

        // Both connections closed here are reopened in onResume when hasTopach holds.
        mqttManager.closeConnectionForNotification();
        mqttManager.closeConnectionForTimestamp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with the unregister in onPause, so the subscriber methods below receive
        // events only while the screen is resumed.
        EventBus.getDefault().register(this);

        // A non-splash screen whose configuration is not ready restarts from SplashActivity with a
        // cleared task, but only when a language is set and the session status is not -1. The
        // return skips the rest of onResume, including the screen-on flag.
        if (configManager.getState() == ConfigManager.ConfigState.CONFIG_NOT_READY && !(this instanceof SplashActivity)) {
            if (languageProperty.getValue() != null && sessionStatusProperty.getValue().intValue() != -1) {
                getLogger().logMessage(LogLevel.INFO, "UYGULAMA", "Uygulama kapat\u0131l\u0131yor -> CONFIG_NOT_READY");
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }

        if (inBackground) {
            inBackground = false;
            getLogger().logMessage(LogLevel.INFO, "UYGULAMA", "ON PLANA ALINDI");
            appStateManager.setEnabled(false);

            if (hasTopach()) {
                mqttManager.openConnectionForNotification();
                mqttManager.openConnectionForTimestamp();
            }

            // Refresh the symbol list when it is older than one hour.
            if (databaseManager.getSymbolListLastModifiedDate() != null &&
                    ((new Date().getTime() - Long.parseLong(databaseManager.getSymbolListLastModifiedDate())) > 3600000L)) {
                // The stored date is parsed as epoch milliseconds. A stored 1000 and a current
                // time of 3601001 give a gap of 3600001 ms, just over the limit, so the list is
                // requested; a gap of exactly 3600000 is not. The response is only logged.
                dumrulManager.requestSymbolList(new ResponseListener<List<MAKSymbol>>() {
                    @Override
                    public void onSuccess(List<MAKSymbol> symbols) {
                        getLogger().logMessage(LogLevel.INFO, "BaseActivity", "Sembol Listesi Update Edildi. sembol sayisi: " + symbols.size());

                    }

                    @Override
                    public void onFail(String message, Throwable exception) {
                        getLogger().logWithThrowable(LogLevel.ERROR, "BaseActivity", "Sembol Listesi Update Edilemedi", exception);
                    }
                });
            }
        }
        // Runs on each resume so a change to the screen-lock setting takes effect when the user
        // comes back.
        updateScreenSecureFlag();
    }

    @Subscribe(priority = 1)
    public void onMessengerDisconnectEvent(MessengerDisconnectEvent event) {
        // Checking and setting the static flag keeps a single dialog open however many events
        // arrive.
        if (!disconnectDialogShown) {
            disconnectDialogShown = true;
            // The subscriber uses the default thread mode, so it may run on the posting thread;
            // the dialog is therefore built on the UI thread.
            runOnUiThread(this::showMultiConnectDialog);
        }
    }

    private void showMultiConnectDialog() {
        // Builds a non-cancelable dialog whose only button reconnects all MQTT connections through
        // reconnectAll.
        disconnectDialog = com.evrozo.mobileiq.ui.DialogUtils.buildDialog(this,
                getString(R.string.dialog_title_warn),
                getString(R.string.multiConnect),
                false,
                getString(R.string.re_connect),
                (dialog, which) -> reconnectAll(dialog, which),
                null,
                null,
                null,
                null);
    }

    private void applyFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = BaseApplication.getFontScale();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Scaled density follows the chosen font scale: fontScale 1.2 with density 2.0 gives 2.4,
        // which draws sp-sized text 20% larger.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    private void applyTheme() {
        if (BaseApplication.getSelectedTheme() == ThemeProperty.Theme.DARK) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppThemeLight);
        }
    }

    private void reconnectAll(DialogInterface dialog, int i) {
        // Clearing the static flag lets the next disconnect event show a new dialog.
        dialog.dismiss();
        mqttManager.reConnectAll();
        disconnectDialogShown = false;
        disconnectDialog = null;
    }

    protected abstract int getLayoutResourceId();

    private void updateScreenSecureFlag() {
        // With the screen lock disabled the window stays on. Otherwise the flag is removed,
        // because a window flag persists across resumes.
        if (securitySettings.isScreenLockDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public boolean hasTopach() {
        // True only when a Topach value exists and the screen is neither the splash nor the
        // banner; onResume uses it to decide whether to reopen connections.
        return dumrulManager.getTopach() != null && !(this instanceof SplashActivity) && !(this instanceof BannerActivity);
    }

    public boolean hasTopachAndDiscovery() {
        // Adds the Discovery check; onStart uses it to decide whether a discovery refresh can run.
        return dumrulManager.getTopach() != null && dumrulManager.getDiscovery() != null
                && !(this instanceof SplashActivity) && !(this instanceof BannerActivity);
    }

    protected Logger getLogger() {
        return logger;
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(BaseActivity.this);
        // The dialog and the flag are cleared only while the dialog is still showing.
        if (disconnectDialog != null && disconnectDialogShown) {
            if (disconnectDialog.isShowing()) {
                disconnectDialog.dismiss();
                disconnectDialog = null;
                disconnectDialogShown = false;
            }
        }
        super.onPause();
    }

    private void logoutPortfolio() {
        // Starts the authManager call with a listener that only logs the outcome; nothing else
        // changes on success or failure.
        authManager.login(new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "CIKIS YAPILDI");
            }

            @Override
            public void onFail(String message, Throwable exception) {
                logger.logMessage(LogLevel.INFO, getClass().getSimpleName(), "Kurum Logout Ba\u015far\u0131s\u0131z");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionTerminated(SessionTerminatedEvent event) {
        // Only the first termination event while the session is active clears the flag and shows
        // the dialog; later events return here.
        if (!sessionSettings.isSessionActive()) {
            return;
        }

        sessionSettings.setSessionActive(false);
        getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "SURE DOLDU");

        com.evrozo.mobileiq.ui.DialogUtils.showInfoDialog(this, getString(R.string.str_session_terminated), (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
    }

    @Subscribe
    public void portfolioTimeoutRemainder(PortfolioTimeoutManager.TimeoutTickEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void portfolioTimeout(PortfolioTimeoutManager.TimeoutEvent event) {
        getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "SURE DOLDU");
        // Confirming the timeout dialog logs out of the portfolio and then dismisses the dialog.
        com.evrozo.mobileiq.ui.DialogUtils.showInfoDialog(this,
                getString(R.string.str_portfolio_timeout_desc),
                (DialogInterface dialog, int which) -> {
                    logoutAndDismiss(dialog, which);
                });
    }

    private void logoutAndDismiss(DialogInterface dialog, int which) {
        logoutPortfolio();
        dialog.dismiss();
    }

    private void startChildActivity(boolean clearTask, final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        Class<?> activity;
        boolean isSecurePage = false;
        // When IS_NOT_SECCURE is true, a SecurityMarker fragment opens in the plain ChildActivity;
        // a missing key counts as false.
        if (null != args && args.containsKey("IS_NOT_SECCURE")) {
            isSecurePage = args.getBoolean("IS_NOT_SECCURE", false);
        }

        // getInterfaces lists only the interfaces the fragment class declares itself, so a marker
        // inherited from a superclass is not seen and the fragment opens in ChildActivity.
        if (Arrays.asList(fragmentClass.getInterfaces()).contains(SecurityMarker.class)) {
            if (isSecurePage) {
                activity = ChildActivity.class;
            } else {
                activity = SecurityChildActivity.class;
            }
        } else {
            activity = ChildActivity.class;
        }

        Intent intent;
        // With clearTask the child opens in a new task and every earlier activity is removed.
        if (clearTask) {
            intent = new Intent(this, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, activity);
        }

        // The fragment's class name goes under Fragment and its arguments under Data; Data is left
        // out when args is null.
        intent.putExtra("Fragment", fragmentClass.getName());

        if (args != null) {
            intent.putExtra("Data", args);
        }
        startActivity(intent);
    }

    public void openChildActivity(final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        startChildActivity(false, fragmentClass, args);
    }

    public void openChildActivityClearTask(final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        startChildActivity(true, fragmentClass, args);
    }

    public void openLandscapeActivity(final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        // The true value reaches the host only as the LockScreen extra; no task flags are set for
        // landscape hosts.
        openLandscapeChildActivity(true, fragmentClass, args);
    }

    public void openLandscapeChildActivity(boolean clearTask, final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(this, LandscapeChildActivity.class);
        intent.putExtra("LockScreen", clearTask);
        intent.putExtra("Fragment", fragmentClass.getName());

        if (args != null) {
            intent.putExtra("Data", args);
        }

        startActivity(intent);
    }

    public void openRefreshLandscapeActivity(final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        // Opens with LockScreen and ToolbarVisibility both set to true.
        openRefreshLandscapeChildActivity(true, true, fragmentClass, args);
    }

    public void openRefreshLandscapeChildActivity(boolean clearTask, boolean showToolbar, final Class<? extends BaseFragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(this, RefreshLandscapeChildActivity.class);
        intent.putExtra("LockScreen", clearTask);
        intent.putExtra("ToolbarVisibility", showToolbar);
        intent.putExtra("Fragment", fragmentClass.getName());

        if (args != null) {
            intent.putExtra("Data", args);
        }

        startActivity(intent);
    }


    /**
     * Empty hooks for subclasses: onStart shows the loader before a discovery refresh and
     * fetchAndOpenConnections hides it.
     */
    protected void showLoader() {


    }

    protected void hideLoader() {
    }

    @Override
    protected void onStart() {
        // When discovery data has expired, every MQTT connection is closed and the discovery file
        // is loaded again. The connections are reopened in the callback, and all of this happens
        // before super.onStart.
        if (hasTopachAndDiscovery() && !configManager.checkDiscoExpiry().isValid()) {
            showLoader();
            mqttManager.closeAllConnections(false);
            String analystBaseUrl = configManager.getAppConfig().getK002().getAnalyst();

            // A slash is added only when it is missing, so both x/api and x/api/ become
            // x/api/disco-v2.json.
            analystBaseUrl = String.format("%s%s%s", analystBaseUrl, analystBaseUrl.endsWith("/") ? "" : "/", "disco-v2.json");

            dumrulManager.initDiscoSynchronous(analystBaseUrl, () -> {
                fetchAndOpenConnections();
            });
        }

        super.onStart();
    }

    private void fetchAndOpenConnections() {
        // The new expiry is saved first, so the next onStart sees valid discovery data and skips
        // the refresh.
        configManager.saveDiscoExpireTime();

        mqttManager.openConnectionForNotification();
        mqttManager.openConnectionForTimestamp();

        // The callback may run off the main thread, so the loader is hidden on the UI thread.
        runOnUiThread(this::hideLoader);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Language and format settings wrap the base context before the activity uses its
        // resources, so strings and formats follow the chosen language.
        super.attachBaseContext(BaseApplication.getLanguageHelper().
                wrapContext(newBase, BaseApplication.getLanguage(), app.nav.BaseApplication.getFormatSettings()));
    }

    /**
     * Chooses the host exactly as startChildActivity does but never clears the task, and starts it
     * for a result that comes back with requestCode.
     */
    public void startChildActivityForResult(final Class<? extends BaseFragment> fragmentClass, Bundle args, int requestCode) {
        Class<?> activity;
        boolean isSecurePage = false;
        if (null != args && args.containsKey("IS_NOT_SECCURE")) {
            isSecurePage = args.getBoolean("IS_NOT_SECCURE", false);
        }

        if (Arrays.asList(fragmentClass.getInterfaces()).contains(SecurityMarker.class)) {
            if (isSecurePage) {
                activity = ChildActivity.class;
            } else {
                activity = SecurityChildActivity.class;
            }
        } else {
            activity = ChildActivity.class;
        }

        Intent intent = new Intent(this, activity);

        intent.putExtra("Fragment", fragmentClass.getName());
        if (args != null) {
            intent.putExtra("Data", args);
        }

        startActivityForResult(intent, requestCode);
    }

}
