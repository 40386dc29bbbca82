/*
 * Runs the market-data startup sequence after login. start stores the result callback, copies the
 * account ID from the bridge session, reapplies the current login type and registers this object
 * as the config listener. When the config is ready, it applies the configured timeouts to four
 * network clients and pads the watchlists to five pages. It then initializes the Dumrul manager
 * against a disco-v2.json URL using a market-data token. Whether that init succeeds or fails, the
 * notification and timestamp MQTT connections are opened on the main thread, a DataReadyEvent is
 * posted and the callback gets Done or PartiallyDone; config errors report Failed instead. Every
 * outcome reads the callback field, so start must run before any listener call arrives.
 */
package com.evrozo.mobileiq.marketdata;

import android.os.Handler;
import android.os.Looper;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.Timeout;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K001;
import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.di.AnalystRetrofitInstanceManager;
import com.belmenex.dumrul.rest.models.exception.InitializationException;

import org.greenrobot.eventbus.EventBus;

import app.di.network.RetrofitProvider;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.nav.ClientIdentity;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.WatchlistRepository;
import app.bridge.BridgeSession;
import app.bridge.RetrofitClientFactory;
import app.network.client.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MarketDataPresenter extends ValueCell<TaskResult.TaskResultBuilder, MarketDataPresenter.InitResult>
        implements ConfigManager.ConfigListener {

    private ClientIdentity userIdSource;
    private Handler mainHandler;
    private ConfigManager session;
    private LoginManager userConfig;
    private DumrulManager dumrulManager;
    private WatchlistRepository watchlistStore;
    private CustomerIdProperty customerId;
    /**
     * Set only by start and read by every outcome path, so it is null until start runs.
     */
    private TaskCallback<InitResult> callback;
    private MtxMqttConnectionManager mqttManager;

    public MarketDataPresenter(ConfigManager session,
                               LoginManager userConfig,
                               DumrulManager dumrulManager,
                               MtxMqttConnectionManager mqttManager,
                               WatchlistRepository watchlistStore,
                               CustomerIdProperty customerId,
                               ClientIdentity userIdSource) {
        this.session = session;
        this.userConfig = userConfig;
        this.mqttManager = mqttManager;
        this.customerId = customerId;
        this.userIdSource = userIdSource;
        this.dumrulManager = dumrulManager;
        this.watchlistStore = watchlistStore;
        // Bound to the main looper, so work posted from the Dumrul init listener runs on the main
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Pads the watchlists up to five pages and assigns unique IDs
    private void ensureDefaultWatchlists() {
        // Five is the fixed minimum page count; the work is done on a copy of the store's list,
        // and new pages reach the user config through the K001 written below.
        int targetPageCount = 5;
        List<Watchlist> watchlistList = new ArrayList<>(watchlistStore.getWatchlists());
        int currentPageCount = watchlistList.size();

        if (currentPageCount < targetPageCount) {
            // Example: with 3 stored pages, missing is 2 and the new pages are titled Sayfam_0 and
            // Sayfam_1, because numbering starts at 0 each time rather than at the existing count.
            int missing = targetPageCount - currentPageCount;
            for (int j = 0; j < missing; j++) {
                String name = "Sayfam_" + j;
                Watchlist page = new Watchlist();
                page.setTitle(name);
                page.setId(UUID.randomUUID().toString());
                // Each new page starts with an empty String array of entries and its own random
                // UUID.
                page.setList(new ArrayList<String>().toArray(new String[0]));
                watchlistList.add(page);
            }
            Watchlist[] watchlists = watchlistList.toArray(new Watchlist[0]);
            // The padded array, with existing pages first and new ones after, replaces the K001
            // entry of the loaded user config before the store's save is called.
            userConfig.loadUserConfig().setK001(new K001(watchlists));
            watchlistStore.save(null);
        }

        // ensure unique IDs
        for (int i = 0; i < watchlistList.size() - 1; i++) {
            for (int j = i + 1; j < watchlistList.size(); j++) {
                Watchlist a = watchlistList.get(i);
                Watchlist b = watchlistList.get(j);
                if (a.getId().equals(b.getId())) {
                    b.setId(UUID.randomUUID().toString());
                }
            }
        }
    }

    // Initializes Dumrul and opens MQTT connections
    private void initMarketData() {
        // Joins the analyst base URL and the file name with exactly one slash: a base ending in /
        // is used as is and any other base gets / inserted, so base/x and base/x/ both give
        // base/x/disco-v2.json.
        String mainUrl = session.getAppConfig().getK002().getAnalyst();
        String dumrulUrl = String.format("%s%s%s",
                mainUrl,
                mainUrl.endsWith("/") ? "" : "/",
                "disco-v2.json");

        // The token comes from the login data for the KURUM login type and from the main login
        // data for every other type.
        final String token = (session.getLoginType().equals(LoginType.KURUM)
                ? BridgeSession.getInstance().getLoginData()
                : BridgeSession.getInstance().getMainLoginData()).getMarketDataToken();

        // Close any existing connections
        mqttManager.closeAllConnections(false);

        // Init reports through the listener, and both outcomes post to mainHandler, so
        // openConnections and the callback run on the main thread.
        dumrulManager.init(dumrulUrl, token, new DumrulInitListener() {
            @Override
            public void onInitComplete() {
                String id = customerId.getValue();
                // An empty stored customer ID falls back to the client ID from the identity
                // source, and the chosen ID is the one passed when saving the user-config expiry
                // time.
                if (id.isEmpty()) id = userIdSource.getClientId();
                // Both expiry stamps are saved only when init completes, never on failure.
                session.saveUserConfigExpireTime(id);
                session.saveDiscoExpireTime();
                mainHandler.post(this::notifyDone);
            }

            @Override
            public void onInitFail(InitializationException e) {
                // A failed init still opens the connections and reports PartiallyDone rather than
                // Failed.
                mainHandler.post(this::notifyPartiallyDone);
            }

            private void notifyDone() {
                openConnections();
                callback.onResult(new TaskResult<>(new InitResult(InitResult.InitStatus.Done)));
            }

            private void notifyPartiallyDone() {
                openConnections();
                callback.onResult(new TaskResult<>(new InitResult(InitResult.InitStatus.PartiallyDone)));
            }
        });
    }

    private void openConnections() {
        // Both open calls are made before DataReadyEvent is posted, so subscribers receive the
        // event only after them.
        mqttManager.openConnectionForNotification();
        mqttManager.openConnectionForTimestamp();
        EventBus.getDefault().post(new DataReadyEvent());
    }

    public void start(TaskCallback<InitResult> callback) {
        // Stored before the listener is registered because every outcome path reads it.
        this.callback = callback;
        // The config URL is the one the splash set (its CONFIG_URL setting); the disco stamp is judged against it.
        String configUrl = session.getConfigUrl();
        // The session's account ID is taken from the bridge session's source ID.
        session.setAccountId(BridgeSession.getInstance().getSourceId());

        // Maintains current login type
        session.updateLoginType(session.getLoginType());
        // Registration is the last step; config readiness or errors then arrive through
        // onConfigReady, onErrorMessage or onFailure.
        session.setListener(this);
    }

    @Override
    public void onErrorMessage(String message) {
        // The session's error text travels in the result's message, while onFailure below leaves
        // it at the empty default.
        InitResult result = new InitResult(InitResult.InitStatus.Failed);
        result.setMessage(message);
        callback.onResult(new TaskResult<>(result));
    }

    @Override
    public void onFailure(ResultException exception) {
        callback.onResult(new TaskResult<>(new InitResult(InitResult.InitStatus.Failed)));
    }

    /**
     * Timeouts are applied before watchlist padding, Dumrul init and the MQTT connections, so the
     * clients already carry the configured values when market data starts.
     */
    @Override
    public void onConfigReady() {
        // Applies the configured timeouts to the network clients
        Timeout timeout = session.getAppConfig().getTimeout();
        RetrofitClientFactory.INSTANCE.setReadTimeout(timeout.getBridgeTimeout());
        AnalystRetrofitInstanceManager.INSTANCE.setTimeout(timeout.getAnalystTimeout());
        RetrofitClient.INSTANCE.setTimeout(timeout.getCmsTimeout());
        RetrofitProvider.INSTANCE.setTimeout(timeout.getDefaultTimeout());

        ensureDefaultWatchlists();
        initMarketData();
    }

    /**
     * Posted to the default EventBus by openConnections after either init outcome; it carries no
     * data.
     */
    public static class DataReadyEvent {
        // Marker event posted once the market data connections are opened
    }

    /**
     * Result handed to the start callback: a status plus a message that defaults to an empty
     * string and is set only on the onErrorMessage path.
     */
    public static class InitResult {
        private String message = "";
        private InitStatus status;

        public InitResult(InitStatus status) {
            this.status = status;
        }

        public InitStatus getStatus() {
            return this.status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Done means Dumrul init completed, PartiallyDone that it failed but connections were
         * still opened, and Failed that the config stage reported an error.
         */
        public enum InitStatus {
            Done,
            PartiallyDone,
            Failed
        }
    }
}
