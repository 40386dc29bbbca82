/*
 * Runs the app's main screen. It hosts a tab bar of five sections, a side drawer menu, a rotating
 * banner, a notification badge and a push-to-talk microphone button. The subclass supplies the
 * presenter and decides which menu entries are visible. Most user actions go to the presenter,
 * which calls back into the MainView methods here to open child screens, dialogs and toasts. Voice
 * input runs in a set order: the RECORD_AUDIO permission check, then a SpeechRecognizer session,
 * then the recognized text handed to the presenter. Shared flags such as isListening and isResumed
 * keep callbacks from touching the screen while it is paused.
 */
package com.evrozo.mobileiq.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K003;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.domain.PopupQueueEmptyEvent;
import com.evrozo.mobileiq.data.property.NotificationIntentProperty;
import com.evrozo.mobileiq.order.Order;
import com.evrozo.mobileiq.infrastructure.app.BaseActivity;
import com.evrozo.mobileiq.infrastructure.widgets.BannerView;
import com.evrozo.mobileiq.infrastructure.widgets.MovableFloatingActionButton;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.SpeechRecognitionChecker;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.ui.DrawableUtils;
import com.evrozo.mobileiq.view.about.AboutFragment;
import com.evrozo.mobileiq.view.alarm.AlarmTabsFragment;
import com.evrozo.mobileiq.view.bes.BesFundsFragment;
import com.evrozo.mobileiq.view.chart.ChartFragment;
import com.evrozo.mobileiq.view.contact.ContactFragment;
import com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterFragment;
import com.evrozo.mobileiq.view.market.controller.MarketCategoryFragment;
import com.evrozo.mobileiq.view.mypage.MyPageFragment;
import com.evrozo.mobileiq.view.incomes.MoneyIncomesFragment;
import com.evrozo.mobileiq.view.license.LicenseUpdateFragment;
import com.evrozo.mobileiq.view.logsend.LogSendMailFragment;
import com.evrozo.mobileiq.view.ndchart.NdChartFragment;
import com.evrozo.mobileiq.view.news2.NewsTabFragment;
import com.evrozo.mobileiq.view.notification.IQNotificationActivity;
import com.evrozo.mobileiq.view.notification2.NotificationCenterFragment;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.pivot.PivotAnalysisFragment;
import com.evrozo.mobileiq.view.prime.PrimeMainFragment;
import com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragment;
import com.evrozo.mobileiq.view.settings.SettingsScreenProvider;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.DetailTab;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragment;
import com.evrozo.mobileiq.view.capitalincrease.CapitalIncreaseFragment;
import com.evrozo.mobileiq.view.swapanalysis.SwapAnalysisFragment;
import com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterFragment;
import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardFragment;
import com.evrozo.mobileiq.view.trademenu.TradeMenuActivity;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.warrantmenu.WarrantMenuFragment;
import com.evrozo.mobileiq.view.webview.WebViewContainerFragment;
import com.evrozo.mobileiq.view.yieldtable.YieldTableFragment;
import com.evrozo.mobileiq.view.main.SideMenuAdapter.MenuItem2;
import com.evrozo.mobileiq.view.main.SideMenuAdapter.MenuItem2.MenuType;
import com.evrozo.mobileiq.view.main.SideMenuAdapter.OnMenuItemSelectedListener;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;

import app.auth.session.BannerRotator;
import app.auth.session.NotificationRepository;
import app.auth.session.PopupMessageQueue;
import app.auth.session.UserSettings;
import app.logging.LogLevel;
import app.task.ResultException;
import app.ui.click.DebouncedClickListener;
import app.trading.codes.Side;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.evrozo.mobileiq.view.main.SideMenuAdapter.MenuItem2.MenuType.*;

/**
 * The subclass provides the presenter through getPresenter() and the visibility rule through
 * isMenuItemVisible(). Everything else here is shared wiring, and it is set up once in onInitView.
 */
public abstract class BaseMainActivity<PC extends MainPresenter<VC>, VC extends MainView> extends BaseActivity implements MainView, OnMenuItemSelectedListener {
    @InjectedArgument
    private int unreadCount = 0;
    private ViewGroup drawerMenuContainer;
    private ImageView drawerMenuIcon;
    private MtxTextView drawerTitleView, tabTitleView;
    private MtxLoaderView loaderView;
    private DrawerLayout drawerLayout;
    private LinearLayout introTourContainer;
    private MtxTextView accountIdView, versionView;

    /**
     * None of these collaborators is assigned in this class, so they must be set before onInitView
     * runs. onInitView builds the menu with userSettings and reads pendingNotification and
     * popupMessageQueue.
     */
    UnhandledEventsManager unhandledEventsManager;
    UserSettings userSettings;
    PopupMessageQueue popupMessageQueue;
    SpeechRecognitionChecker speechAvailability;
    BannerRotator bannerRepository;
    AnalyticsTracker bannerTracker;
    NotificationIntentProperty pendingNotification;

    private SpeechRecognizer speechRecognizer;
    /**
     * The help page opened in an in-app web view from the error dialog shown when speech
     * recognition is unavailable.
     */
    private final static String SPEECH_HELP_URL = "https://support.google.com/websearch/answer/2940021?co=GENIE.Platform%3DAndroid&hl=tr";
    private MovableFloatingActionButton micButton;
    /**
     * Stays null until the first onReadyForSpeech, which is why stopMicAnimation checks it before
     * stopping.
     */
    private AnimationDrawable micAnimation;
    /**
     * Set true only in onReadyForSpeech and false in onError and onResults.
     * requestMicPermissionAndListen uses it to choose between starting a session and stopping the
     * current one.
     */
    private boolean isListening = false;
    private SideMenuAdapter menuAdapter;
    private FragmentTabHost tabHost;
    protected BannerView banner;
    private MtxTextView badgeView;
    /**
     * The most recent popup-queue dialog, kept so that onQueueEmpty can dismiss it.
     */
    private androidx.appcompat.app.AlertDialog activeDialog = null;
    /**
     * Starts true and is flipped by onPause and onResume. Speech results and errors are ignored
     * while it is false.
     */
    private boolean isResumed = true;

    /**
     * Like the other private open*Screen helpers, this runs through drawerLayout.post from its
     * public MainView counterpart, so the screen opens on a later main-thread pass.
     */
    private void openAlarmsScreen() {
        openChildActivity(AlarmTabsFragment.class, null);

    }

    private void openPivotAnalysisScreen() {
        openChildActivity(PivotAnalysisFragment.class, null);

    }

    /**
     * Opens the company card with an empty symbol argument, so no company is preselected.
     */
    private void openCompanyCard() {
        openChildActivity(CompanyCardFragment.class, CompanyCardFragment.createArguments(""));

    }

    /**
     * Passes a null symbol and true as the second argument to
     * BalanceAnalysisFragment.createArguments.
     */
    private void openBalanceAnalysisScreen() {
        openChildActivity(BalanceAnalysisFragment.class, BalanceAnalysisFragment.createArguments(null, true));

    }

    private void onMicButtonClicked(View v) {
        requestMicPermissionAndListen();
    }

    private void openPrimeScreen() {
        openChildActivity(PrimeMainFragment.class, null);

    }

    private void openChartScreen() {
        openLandscapeActivity(ChartFragment.class, null);

    }

    /**
     * A banner click is only recorded for analytics here, by the banner's id.
     */
    private void onBannerClicked(K003.Banner banner) {
        bannerTracker.logAdClicked(banner.getId());
    }

    private void openContactScreen() {
        openChildActivity(ContactFragment.class, null);

    }

    private void openRaisingFallingVolume() {
        // All three volume-list helpers open RaisingFallingVolumeFragment and differ only in the
        // RaisingFallingVolume mode they pass: SHARE_FALLING here, SHARE_RAISING and SHARE_VOLUME
        // below.
        openChildActivity(RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(null, RaisingFallingVolume.SHARE_FALLING, true));

    }

    private void openLicenseScreen() {
        openChildActivity(LicenseUpdateFragment.class, null);

    }

    private void openRaisingShares() {
        openChildActivity(RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(null, RaisingFallingVolume.SHARE_RAISING, true));

    }

    /**
     * Filters a single entry through the subclass rule. A parent group is passed in only after its
     * children are attached, so the rule can inspect them.
     */
    private void addMenuItemIfVisible(List<MenuItem2> menus, MenuItem2 item) {
        if (isMenuItemVisible(item)) {
            menus.add(item);
        }
    }

    private void openVolumeList() {
        openChildActivity(RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(null, RaisingFallingVolume.SHARE_VOLUME, true));

    }

    protected abstract PC getPresenter();

    private void openSwapAnalysisScreen() {
        openChildActivity(SwapAnalysisFragment.class, SwapAnalysisFragment.argsForSymbol(null));

    }

    private void onDrawerButtonClicked(View v) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void openMoneyIncomesScreen() {
        // Opens money incomes with openRefreshLandscapeActivity, unlike the chart screens, which
        // use openLandscapeActivity.
        openRefreshLandscapeActivity(MoneyIncomesFragment.class, null);

    }

    /**
     * Each tab switch rotates the banner. The tag of the new tab is not used.
     */
    private void onTabChanged(String s) {
        refreshBanner();
    }

    private void openCapitalIncreaseScreen() {
        openChildActivity(CapitalIncreaseFragment.class, CapitalIncreaseFragment.createArguments(""));

    }

    /**
     * Runs from the positive button of the logout confirmation built in isBackHandledByActivity.
     * It logs the close, dismisses the dialog and lets the presenter decide what to do next
     * through checkLoginAndProceed.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        getLogger().logMessage(LogLevel.INFO, "UYGULAMA", "KAPATILDI");
        dialog.dismiss();
        getPresenter().checkLoginAndProceed();
    }

    @SuppressLint("InflateParams")
    private View createTabView(final int index) {
        View view;
        switch (index) {
            case 0:
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_one, null, false);
                tabTitleView = view.findViewById(R.id.tv_tab);
                break;
            case 1:
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_two, null, false);
                break;
            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_three, null, false);
                break;
            case 3:
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_four, null, false);
                break;
            case 4:
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_five, null, false);
                break;
            default:
                // Any other index falls back to the first tab layout, inflated against the tab widget
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_one, tabHost.getTabWidget(), false);
                break;
        }

        return view;
    }

    /**
     * Asks the rotator for the next small banner. If there is one, it is loaded and an impression
     * is logged with its id. A null result hides the banner view. This runs on every resume and
     * every tab change.
     */
    private void refreshBanner() {
        K003.Banner next = bannerRepository.nextSmallBanner();
        if (next != null) {
            banner.loadBanner(next);
            bannerTracker.logAdShown(next.getId());
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors one count in three places: the launcher icon badge, the drawer badge view and the
     * NOTIFICATION_CENTER menu entry. For example, a code of 3 sets the launcher badge to 3, shows
     * the drawer badge with the text "3" and passes 3 to the menu adapter. A code of 0 or less
     * removes the launcher count and hides the drawer badge, but still passes the value to the
     * menu adapter.
     */
    private void updateNotificationBadge(final int code) {
        if (code > 0) {
            ShortcutBadger.applyCount(getApplicationContext(), code);
        } else {
            ShortcutBadger.removeCount(getApplicationContext());
        }


        if (code > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(code));
        } else {
            badgeView.setVisibility(View.GONE);
        }

        menuAdapter.updateBadge(NOTIFICATION_CENTER, code);

    }

    /**
     * Creates one recognizer for the life of the activity; onDestroy releases it. The listener
     * below drives the mic button's look and the isListening flag, and passes errors and final
     * results on.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                // The mic_blink drawable must be an AnimationDrawable, because the next lines cast
                // the button's drawable to that type and start it.
                isListening = true;
                micButton.setImageDrawable(getDrawable(R.drawable.mic_blink));
                micAnimation = (AnimationDrawable) micButton.getDrawable();
                micAnimation.start();
                getLogger().logMessage(LogLevel.VERBOSE, "SESLI KOMUT", "onReadyForSpeech");
            }

            @Override
            public void onBeginningOfSpeech() {
                getLogger().logMessage(LogLevel.VERBOSE, "SESLI KOMUT", "onBeginningOfSpeech");
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                getLogger().logMessage(LogLevel.VERBOSE, "SESLI KOMUT", "onEndOfSpeech");
            }

            @Override
            public void onError(int error) {
                // Resets the state and icon before delegating to onSpeechError. onSpeechError only
                // does more when the screen is resumed.
                isListening = false;
                micButton.setImageDrawable(getDrawable(R.drawable.ic_mic));
                getLogger().logMessage(LogLevel.ERROR, "SESLI KOMUT", "Error listening for speech: " + error);
                onSpeechError(error);
            }

            @Override
            public void onResults(Bundle results) {
                // Results that arrive while the activity is paused are dropped once the listening
                // state and icon are reset, so the presenter never gets voice text for a screen the
                // user has left.
                isListening = false;
                stopMicAnimation();
                if (!isResumed) return;
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches == null) {
                    getLogger().logMessage(LogLevel.ERROR, "SESLI KOMUT", "No voice results");
                } else {
                    // Takes only the first match, which the recognizer ranks as the most likely.
                    String recognition = matches.get(0);
                    getLogger().logMessage(LogLevel.INFO, "SESLI KOMUT", "MET\u0130N - " + recognition);
                    getPresenter().onVoiceText(recognition);
                }
                isListening = false;
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                getLogger().logMessage(LogLevel.VERBOSE, "SESLI KOMUT", "onEvent");
            }
        });
    }


    /**
     * The url, dialog and which parameters match the dialog click-listener signature, so this can
     * be used as a lambda from startVoiceRecognition.
     */
    private void openSpeechHelpPage(String url, DialogInterface dialog, int which) {
        dialog.dismiss();
        openChildActivity(WebViewContainerFragment.class, WebViewContainerFragment.newInstance(url, "", "Google"));
    }

    /**
     * Starts a free-form recognition session in Turkish ("tr-TR") when the device reports
     * recognition as available. Otherwise it shows an error dialog whose button opens the help
     * page. Any exception from the check or from startListening is logged and swallowed, so a
     * failure leaves the mic button idle.
     */
    private void startVoiceRecognition() {
        try {
            if (speechAvailability.isSpeechRecognitionAvailable(this)) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR");

                speechRecognizer.startListening(intent);
            } else {
                DialogUtils.showErrorDialog(this, getString(R.string.str_speech_recognition_message), (dialog, which) -> openSpeechHelpPage(SPEECH_HELP_URL, dialog, which));
            }
        } catch (Exception ex) {
            getLogger().logWithThrowable(LogLevel.ERROR, "BaseMainActivity", ex.getMessage(), ex);
        }

    }

    private void openNdChartScreen() {
        openLandscapeActivity(NdChartFragment.class, null);

    }

    /**
     * Used by both the results path and the error path, so the button always goes back to the
     * static mic icon whether or not an animation was running.
     */
    private void stopMicAnimation() {
        if (micAnimation != null) {
            micAnimation.stop();
        }
        micButton.setImageDrawable(getDrawable(R.drawable.ic_mic));
    }

    /**
     * Opens the update URL in an external viewer and finishes this activity, so the user cannot go
     * back to the outdated screen. The dialog and which parameters are not used.
     */
    private void openUpdateLink(String url, DialogInterface dialog, int which) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        finish();
    }

    @Override
    public void showUpdateNeeded(String url) {
        DialogUtils.showWarnDialog(this, getString(R.string.updateNeeded), (dialog, which) -> openUpdateLink(url, dialog, which));
    }

    @Override
    public void openOrderEntry(boolean isOnlyPriceQuantityChanged, Order order) {
        Side side = order.getBuy() ? Side.Buy : Side.Sell;
        double price = order.getPrice();
        String symbol = order.getSymbol();
        double contracts = order.getQuantity();
        if (isOnlyPriceQuantityChanged) {
            openChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithPriceQuantity(
                    symbol,
                    side,
                    price > 0 ? price : null,
                    contracts > 0 ? contracts : null));
        } else {
            openChildActivity(OrderArgsFragment.class, OrderArgsFragment.buildArguments(
                    symbol,
                    side,
                    price > 0 ? price : null,
                    contracts > 0 ? contracts : null));
        }
    }

    @Override
    public void openContact() {
        // Posting to the drawer's message queue delays the navigation until the current
        // main-thread work is done. This includes the drawer close started in onMenuItemSelected,
        // which usually comes just before this call.
        drawerLayout.post(this::openContactScreen);
    }

    @Override
    public void showCompanyCard() {
        drawerLayout.post(this::openCompanyCard);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        drawerTitleView = findViewById(R.id.tv_naw_drawer_title);
        drawerMenuContainer = findViewById(R.id.rl_naw_drawer_menu);
        badgeView = findViewById(R.id.tv_naw_drawer_badge);
        drawerMenuIcon = findViewById(R.id.iv_naw_drawer_menu);
        loaderView = findViewById(R.id.mainActivity_loaderView);

        drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);

        tabHost = findViewById(android.R.id.tabhost);
        RecyclerView menu = findViewById(R.id.rv_menu);
        micButton = findViewById(R.id.fabPressToSpeak);
        accountIdView = findViewById(R.id.mainMenuView_textView_matriksId);
        versionView = findViewById(R.id.mainMenuView_textView_applicationVersion);


        micButton.setOnClickListener(v -> onMicButtonClicked(v));

        introTourContainer = findViewById(R.id.ll_intro_tour_container);
        banner = findViewById(R.id.banner_view);

        menuAdapter = new SideMenuAdapter(this, this, buildMenuItems(), userSettings);

        toolbar.setTitle("");

        banner.setClickListener(banner -> onBannerClicked(banner));
        setSupportActionBar(toolbar);
        // setupDrawerHamburger installs a debounced click listener on drawerMenuContainer. The
        // plain listener set two lines later replaces it, because a view holds only one click
        // listener.
        setupDrawerHamburger();

        drawerMenuContainer.setOnClickListener(v -> onDrawerButtonClicked(v));

        // The tab host must be set up with the fragment manager and content container before any
        // addTab call. Tab indexes follow the order of the addTab calls, and selectNewsTab relies
        // on index 2 being the news tab.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.addTab(tabHost.newTabSpec("MyPageTag").setIndicator(createTabView(0)), MyPageFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("MarketTag").setIndicator(createTabView(1)), MarketCategoryFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("NewsTag").setIndicator(createTabView(2)), NewsTabFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("WarrantTag").setIndicator(createTabView(3)), WarrantMenuFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("CompanyTag").setIndicator(createTabView(4)), TradeMenuActivity.class, null);

        tabHost.setOnTabChangedListener(s -> onTabChanged(s));

        menu.setLayoutManager(new LinearLayoutManager(this));
        menu.setAdapter(menuAdapter);
        initSpeechRecognizer();

        // A notification saved earlier is forwarded once to the notification activity with its
        // extras and then deleted, so a later onInitView does not open it again.
        if (pendingNotification.getValue() != null) {
            Intent intent = new Intent(this, IQNotificationActivity.class);
            intent.putExtras(pendingNotification.getValue());
            startActivity(intent);
            pendingNotification.delete();
        }

        // The listener is attached before loadFromAppConfig so that messages loaded from config
        // can be shown at once. Each dialog's button calls showNextMessage, which chains through
        // the queue one dialog at a time.
        popupMessageQueue.setListener(new PopupMessageQueue.MessageListener() {
            @Override
            public void onMessage(String title, String message, String prompt) {
                activeDialog = DialogUtils.buildDialog(BaseMainActivity.this, title, message, false, prompt, (dialog, which) -> dismissMessage(dialog, which), null, null, null, null);
            }

            @Override
            public void onQueueEmpty() {
                // Closes the dialog still on screen, then clears the handled flag when no messages
                // remain, and posts PopupQueueEmptyEvent for any subscribers.
                if (activeDialog != null) {
                    activeDialog.dismiss();
                }

                if(popupMessageQueue.getMessageCount() == 0){
                    unhandledEventsManager.setHandled(false);
                }
                EventBus.getDefault().post(new PopupQueueEmptyEvent());
            }

            private void dismissMessage(DialogInterface dialog, int which) {
                popupMessageQueue.showNextMessage();
            }
        });

        popupMessageQueue.loadFromAppConfig();
    }

    /**
     * Builds a two-level menu. Each group is created first so its children can point back to it,
     * children are filtered through isMenuItemVisible, and then the group's own visibility is
     * checked. The RESEARCH and ANALYSYS groups skip that final check and are always added, even
     * when every child is filtered out. The NOTIFICATION_CENTER entry starts with the badge text
     * "0"; updateNotificationBadge changes it later. Subclasses may override this to change the
     * structure.
     */
    protected ArrayList<MenuItem2> buildMenuItems() {
        ArrayList<MenuItem2> menuItems = new ArrayList<>();

        MenuItem2 primeMenu = new MenuItem2(PRIME, null, null, "", false);
        ArrayList<MenuItem2> primeSubItems = new ArrayList<>();
        addMenuItemIfVisible(primeSubItems, new MenuItem2(PRIMEDASHBOARD, null, primeMenu, "", false));
        addMenuItemIfVisible(primeSubItems, new MenuItem2(FORMATION_ANALYSIS, null, primeMenu, "", false));
        addMenuItemIfVisible(primeSubItems, new MenuItem2(MONEY_INCOMES, null, primeMenu, "", false));
        primeMenu.setChildren(primeSubItems);
        addMenuItemIfVisible(menuItems, primeMenu);

        addMenuItemIfVisible(menuItems, new MenuItem2(IS_CUSTOMER_APPLY, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(ALARMS, null, null, "", false));

        MenuItem2 partnerResearchMenu = new MenuItem2(SEKER_RESEARCH, null, null, "", false);
        ArrayList<MenuItem2> partnerResearchSubItems = new ArrayList<>();
        addMenuItemIfVisible(partnerResearchSubItems, new MenuItem2(BULLETINS, null, partnerResearchMenu, "", false));
        addMenuItemIfVisible(partnerResearchSubItems, new MenuItem2(REPORTS, null, partnerResearchMenu, "", false));
        addMenuItemIfVisible(partnerResearchSubItems, new MenuItem2(RECOMMENDATION_LIST, null, partnerResearchMenu, "", false));
        partnerResearchMenu.setChildren(partnerResearchSubItems);
        addMenuItemIfVisible(menuItems, partnerResearchMenu);

        MenuItem2 researchMenu = new MenuItem2(RESEARCH, null, null, "", false);
        ArrayList<MenuItem2> researchSubItems = new ArrayList<>();
        addMenuItemIfVisible(researchSubItems, new MenuItem2(HALK_CUSTOMIZED_REPORTS, null, researchMenu, "", false));
        addMenuItemIfVisible(researchSubItems, new MenuItem2(CAPITAL_INCREASE, null, researchMenu, "", false));
        addMenuItemIfVisible(researchSubItems, new MenuItem2(COMPANY_CARD, null, researchMenu, "", false));
        addMenuItemIfVisible(researchSubItems, new MenuItem2(IS_BANK_ANALYSIS, null, researchMenu, "", false));
        addMenuItemIfVisible(researchSubItems, new MenuItem2(TWITTER, null, researchMenu, "", false));
        addMenuItemIfVisible(researchSubItems, new MenuItem2(BES_FUNDS, null, researchMenu, "", false));
        researchMenu.setChildren(researchSubItems);
        menuItems.add(researchMenu);

        MenuItem2 analysisMenu = new MenuItem2(ANALYSYS, null, null, "", false);
        ArrayList<MenuItem2> analysisSubItems = new ArrayList<>();
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(BIST_HIGH, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(BIST_LOW, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(BIST_VOLUME, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(SWAP_ANALYSYS, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(RETURN_COMPARISON, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(BALANCE_ANALYSYS, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(PIVOTANALYSIS, null, analysisMenu, "", false));
        addMenuItemIfVisible(analysisSubItems, new MenuItem2(CHART_VIEW, null, analysisMenu, "", false));
        analysisMenu.setChildren(analysisSubItems);
        menuItems.add(analysisMenu);

        addMenuItemIfVisible(menuItems, new MenuItem2(CURRENCY_CONVERTER, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(LICENCE, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(NOTIFICATION_CENTER, null, null, "0", true));
        addMenuItemIfVisible(menuItems, new MenuItem2(SETTINGS, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(MenuType.SUPPORT, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(SENDLOG, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(REFRESHCONFIG, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(MenuType.RESERVATION_CLAUSE, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(ABOUT, null, null, "", false));
        addMenuItemIfVisible(menuItems, new MenuItem2(CONTACT, null, null, "", false));

        return menuItems;
    }

    @Override
    public void onSpeechError(int errorType) {
        if (!isResumed) return;
        stopMicAnimation();
        if (errorType == SpeechRecognizer.ERROR_NO_MATCH) {
            Toast.makeText(getApplicationContext(), R.string.speech_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRaisingFallingVolume() {
        drawerLayout.post(this::openRaisingFallingVolume);
    }

    @Override
    public void openCurrencyConverter() {
        openChildActivity(CurrencyConverterFragment.class, null);
    }

    /**
     * The subclass decides which menu entries appear. It is called for both leaf entries and
     * groups while buildMenuItems runs, which happens from onInitView.
     */
    protected abstract boolean isMenuItemVisible(MenuItem2 menuItem);

    @Override
    public void openRaisingVolume() {
        drawerLayout.post(this::openRaisingShares);
    }

    @Override
    public void openReportsPage(int titleId, String url) {
        if (!url.isEmpty()) {
            openChildActivity(WebViewContainerFragment.class, WebViewContainerFragment.newInstanceWithOptionsMenuClose(url, "", getString(titleId), true, true));
        } else {
            getLogger().logMessage(LogLevel.INFO, "BaseMainActivity", "Northbank url bos");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code of the login screen opened by openLogin()
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                getPresenter().executePendingOrder();
            } else {
                getPresenter().clearPendingOrder();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        speechRecognizer.destroy();
        getPresenter().detach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tabHost.getTabWidget() != null) {
            tabHost.getTabWidget().setEnabled(false);
        }
        isResumed = false;
        if (isListening) {
            speechRecognizer.stopListening();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        menuAdapter.notifyDataSetChanged();
        getPresenter().updateSettingsView();

        if (unhandledEventsManager.isRestored()) {
            unreadCount = unhandledEventsManager.getEventCount();
            updateNotificationBadge(unreadCount);
            unhandledEventsManager.reset();
        }

        if (tabHost.getTabWidget() != null) {
            tabHost.getTabWidget().setEnabled(true);
        }

        getPresenter().onStop();

        refreshBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadMessageEvent(NotificationRepository.NotificationResultEvent notificationEvent) {
        unreadCount = notificationEvent.getCode();
        updateNotificationBadge(unreadCount);
    }

    @Override
    public void openChart() {
        drawerLayout.post(this::openChartScreen);
    }

    @Override
    public void showSymbolTradeBlocked(String symbol) {
        Toast.makeText(this, String.format("%s sembolu ile al\u0131m/sat\u0131m i\u015flemi yap\u0131lamaz", symbol), Toast.LENGTH_SHORT).show();
    }

    /**
     * Works as a toggle. When no session is active, it checks RECORD_AUDIO and starts recognition
     * once the permission is granted. When a session is active, it stops listening instead. A
     * permanently denied permission offers a dialog that opens this app's system settings page. A
     * denial that is not permanent shows nothing. When a rationale is needed, the dialog either
     * continues or cancels the pending request through the token.
     */
    public void requestMicPermissionAndListen() {
        if (!isListening) {
            Dexter.withActivity(this).withPermission(Manifest.permission.RECORD_AUDIO).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    startVoiceRecognition();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    if (response.isPermanentlyDenied()) {
                        DialogUtils.buildDialog(BaseMainActivity.this, getString(R.string.dialog_title_warn), getString(R.string.str_mic_permission_denied), false, getString(R.string.str_ok), (dialog, which) -> openAppSettings(dialog, which), getString(R.string.str_cancel), (dialog, which) -> dialog.dismiss(), null, null);
                    }
                }

                private void openAppSettings(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a package: URI for this app so the system opens its own details page.
                    Uri uri = Uri.fromParts("package", BaseMainActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    DialogUtils.buildDialog(BaseMainActivity.this, getString(R.string.dialog_title_warn), getString(R.string.str_mic_permission_denied), false, getString(R.string.str_ok), (dialog, which) -> token.continuePermissionRequest(), getString(R.string.str_cancel), (dialog, which) -> token.cancelPermissionRequest(), null, null);
                }
            }).check();
        } else {
            speechRecognizer.stopListening();
        }
    }

    public void setupDrawerHamburger() {
        // The badge starts visible only when unreadCount is already above zero. The click handler
        // is debounced so quick repeated taps open the drawer once.
        setupToolbarButton(unreadCount > 0, getString(R.string.my_page_tip_3_title), R.drawable.hamburger_icon, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void showLoader() {
        loaderView.show();
    }

    /**
     * Sets the badge visibility, accessibility description and icon, and replaces the click
     * listener of the drawer button container. Callers can use it to change the toolbar button's
     * action.
     */
    public void setupToolbarButton(boolean showBadge, String description, int icon, View.OnClickListener onClickListener) {
        badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        drawerMenuIcon.setContentDescription(description);
        drawerMenuIcon.setImageDrawable(DrawableUtils.getNavigationIcon(drawerMenuIcon.getContext(), icon));
        drawerMenuContainer.setOnClickListener(onClickListener);
    }

    @Override
    public void openResearchPage(int titleId, String url) {
        if (!url.isEmpty()) {
            openChildActivity(WebViewContainerFragment.class, WebViewContainerFragment.newInstanceWithOptionsMenuClose(url, "", getString(titleId), true, true));
        } else {
            getLogger().logMessage(LogLevel.INFO, "BaseMainActivity", "Southbank url bos");
        }
    }

    @Override
    public void setVersionText(String version) {
        // The version view may be missing from a layout, so it is checked for null before it is
        // filled in through the formatted menu_version string.
        if (versionView != null) {
            versionView.setText(getString(R.string.menu_version, version));
        }
    }

    @Override
    public void openYieldTable() {
        openChildActivity(YieldTableFragment.class, null);
    }

    /**
     * Always updates the drawer title. The first tab's title follows only while the current tab's
     * tag equals "MyPageTag", ignoring case, so other tabs keep their labels.
     */
    public void setDrawerTitle(String termName) {
        drawerTitleView.setText(termName);
        if (tabHost.getCurrentTabTag().equalsIgnoreCase("MyPageTag")) {
            tabTitleView.setText(termName);
        }
    }

    @Override
    public void showConfigPartialSuccess() {
        Toast.makeText(this, getString(R.string.str_config_save_partially_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openAlarms() {
        drawerLayout.post(this::openAlarmsScreen);
    }

    @Override
    public void openSymbolTwitter() {
        openChildActivity(SymbolTwitterFragment.class, SymbolTwitterFragment.createArguments());
    }

    @Override
    public void showLicenseUpdate() {
        drawerLayout.post(this::openLicenseScreen);
    }

    @Override
    public void showConfigSaveSuccess() {
        Toast.makeText(this, getString(R.string.str_config_save_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openSettings() {
        openChildActivity(SettingsScreenProvider.class, null);
    }

    @Override
    public void openMoneyIncomes() {
        drawerLayout.post(this::openMoneyIncomesScreen);
    }

    @Override
    public void openBesFunds() {
        openChildActivity(BesFundsFragment.class, null);
    }

    @Override
    public void showReservationClause(int id) {
        // Shows a dialog with a tinted icon and one OK button that only dismisses it. The id
        // argument is not used.
        DialogUtils.buildDialogWithIcon(this, getString(R.string.str_exchange_turkey), getString(R.string.str_reservation_clause_message), DrawableUtils.tintDrawable(this, getDrawable(R.drawable.ic_reservation_clause), R.attr.sidebar_font), false, getString(R.string.ok), (dialog, which) -> dialog.dismiss(), null, null, null, null);
    }

    @Override
    public void hideIntroTour() {
        if (introTourContainer != null) {
            introTourContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void openCapitalIncrease() {
        drawerLayout.post(this::openCapitalIncreaseScreen);
    }

    @Override
    protected boolean isBackHandledByActivity() {
        DialogUtils.buildDialog(this, getString(R.string.dialog_title_warn), getString(R.string.are_you_sure_to_log_out), true, getString(R.string.logout_dialog_yes), this::onLogoutConfirmed, getString(R.string.logout_dialog_cancel), (dialog, which) -> dialog.dismiss(), null, null);
        return true;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showVolumeList() {
        drawerLayout.post(this::openVolumeList);
    }

    @Override
    public void openNdChart() {
        drawerLayout.post(this::openNdChartScreen);
    }

    @Override
    public void onMenuItemSelected(MenuItem2.MenuType menuType) {
        drawerLayout.closeDrawer(GravityCompat.START);
        getPresenter().onMenuItemSelected(menuType);
    }

    @Override
    public void showIntroTour() {
        if (introTourContainer != null) {
            introTourContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMicListening(boolean isListening) {
        if (isListening) {
            micButton.hide();
            micButton.show();
        } else {
            micButton.hide();
        }
    }

    @Override
    public void openSwapAnalysis() {
        drawerLayout.post(this::openSwapAnalysisScreen);
    }

    @Override
    public void showConfigSaveError() {
        Toast.makeText(this, getString(R.string.str_config_save_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConfigErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openBalanceAnalysis() {
        drawerLayout.post(this::openBalanceAnalysisScreen);
    }

    @Override
    public void openSymbolDetail(DetailTab identifier, String symbol) {
        openChildActivity(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArgumentsWithPage(symbol, identifier));
    }

    @Override
    public void openPivotAnalysis() {
        drawerLayout.post(this::openPivotAnalysisScreen);
    }

    @Override
    public void selectNewsTab() {
        // Index 2 is the NewsTag tab added in onInitView. Switching only when it is not already
        // current avoids firing the tab-change listener, and with it a banner refresh, for no
        // reason.
        if (tabHost.getCurrentTab() != 2) {
            tabHost.setCurrentTab(2);
        }
    }

    @Override
    public void setAccountIdText(String accountId) {
        // The account id view is made visible on first use and filled in through the formatted
        // menu_matriks_id string.
        accountIdView.setVisibility(View.VISIBLE);
        accountIdView.setText(getString(R.string.menu_matriks_id, accountId));
    }

    @Override
    public void showError(ResultException error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openMenuPage() {
        openChildActivity(TradeMenuActivity.class, null);
    }

    @Override
    public void openSupport() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.evrozo.destek");

        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evrozo.destek")));
        }
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void showPrimeScreen() {
        drawerLayout.post(this::openPrimeScreen);
    }

    @Override
    public void openLogin() {
        // Uses request code 101, which onActivityResult matches to run or clear the pending order.
        startChildActivityForResult(LoginEntryFragment.class, null, 101);
    }

    @Override
    public void openLogSend() {
        openChildActivity(LogSendMailFragment.class, null);
    }

    @Override
    public void openAbout() {
        openChildActivity(AboutFragment.class, null);
    }

    @Override
    public void hideLoader() {
        loaderView.hide();
    }

    @Override
    public void openNotificationList() {
        // Opens the notification list screen. openNotifications below opens the notification
        // center screen instead.
        openChildActivity(com.evrozo.mobileiq.view.notification.list.NotificationListFragment.class, null);
    }

    @Override
    public void openNotifications() {
        openChildActivity(NotificationCenterFragment.class, null);
    }
}
