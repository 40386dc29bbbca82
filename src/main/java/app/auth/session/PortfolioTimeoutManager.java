/*
 * Polls every 100 ms on a java.util.Timer background thread and posts a TimeoutEvent on the
 * default EventBus once the time since the session's last activity exceeds the portfolio timeout.
 * Every tick also posts a TimeoutTickEvent. The user's config is read once per start, while the
 * app-wide default is read again on every tick.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;

import app.bridge.BridgeSession;
import app.logging.LogLevel;
import app.logging.Logger;

import dagger.Lazy;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PortfolioTimeoutManager {

    public static class TimeoutEvent {
        public TimeoutEvent() {}
    }

    public static class TimeoutTickEvent {
        public TimeoutTickEvent(long currentIdle, long timeoutMs) {}
    }

    /**
     * start cancels whatever timer is held here before making a new one, and stop cancels it and
     * sets it to null.
     */
    private Timer timer;
    private final Logger logger;
    private final ConfigManager configManager;
    private final Lazy<LoginManager> loginManager;

    public PortfolioTimeoutManager(
            Logger logger,
            ConfigManager configManager,
            Lazy<LoginManager> loginManager
    ) {
        this.logger = logger;
        this.configManager = configManager;
        this.loginManager = loginManager;
        this.timer = new Timer();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Calling start again cancels the previous poll, so a manager runs at most one poll at a time.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }

        // Read only once here, so a user timeout changed after start is seen only after the next
        // start.
        final UserConfig userConfig = loginManager.get().loadUserConfig();
        // The task cancels this local timer rather than the field, so a newer timer stored by a
        // later start keeps running.
        final Timer pollTimer = new Timer();
        timer = pollTimer;
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The user's own timeout (in seconds) wins over the app-wide default.
                long portfolioTimeout;
                if (userConfig.getK002() != null && userConfig.getK002().getData() != null) {
                    portfolioTimeout = userConfig.getK002().getData().getPortfolioTimeout();
                } else {
                    portfolioTimeout = configManager.getAppConfig().getK010().getPortfolioTimeout();
                }

                long now = new Date().getTime();
                // Seconds become milliseconds: a timeout of 300 gives 300000 ms. The check is
                // strict, so 300000 ms of idle time does not fire, but 300001 ms does.
                long timeoutMs = portfolioTimeout * 1000;

                if (now - BridgeSession.getInstance().getLastActivityTime() > timeoutMs) {
                    logger.logMessage(LogLevel.INFO, "PortfolioTimeoutManager", "Portfolio Timeout...");

                    EventBus.getDefault().post(new TimeoutEvent());
                    // Cancelling stops later ticks, but this run still posts one last tick event
                    // below.
                    pollTimer.cancel();
                }

                EventBus.getDefault().post(new TimeoutTickEvent(now - BridgeSession.getInstance().getLastActivityTime(), timeoutMs));
            }
        }, 0, 100);
    }
}
