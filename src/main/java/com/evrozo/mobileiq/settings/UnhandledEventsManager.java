/*
 * Tracks events posted to the default EventBus that found no subscriber, which EventBus delivers
 * here as NoSubscriberEvent once this object is registered. A portfolio timeout sets a flag and
 * logs out the KURUM login, and a terminated session marks the login manager inactive. A
 * notification result stores its code and sets restored, and the first AppEvent sets handled.
 * Callers read these flags through the getters and clear them with reset or the setters; register
 * must run before any events are captured.
 */
package com.evrozo.mobileiq.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.data.AppEvent;
import com.belmenex.bridgemodule.models.response.SessionTerminatedEvent;

import app.auth.session.LoginManager;
import app.auth.session.NotificationRepository;
import app.auth.session.PortfolioTimeoutManager;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

public class UnhandledEventsManager {

    private int eventCount = 0;
    private boolean restored = false;
    private boolean portfolioTimeout = false;
    private boolean handled = false;

    private Logger logger;

    private LoginManager loginManager;

    public UnhandledEventsManager(LoginManager loginManager, Logger logger) {
        this.logger = logger;
        this.loginManager = loginManager;
    }

    /**
     * Clears only restored and eventCount; portfolioTimeout and handled keep their values until
     * set explicitly.
     */
    public void reset() {
        restored = false;
        eventCount = 0;
    }

    public int getEventCount() {
        return eventCount;
    }

    public boolean isRestored() {
        return restored;
    }

    public boolean isPortfolioTimeout() {
        return portfolioTimeout;
    }

    public boolean isHandled() {
        return handled;
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public void setPortfolioTimeout(boolean portfolioTimeout) {
        this.portfolioTimeout = portfolioTimeout;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    @Subscribe
    public void onNoSubscriberEvent(NoSubscriberEvent event) {
        // The checks run in order, and only the first matching type acts.
        if (event.originalEvent instanceof PortfolioTimeoutManager.TimeoutEvent) {
            logger.logMessage(LogLevel.INFO, "UnhandledEventsManager", "arka planda iken portfoy timeout eventi geldi");
            setPortfolioTimeout(true);
            // The logout outcome is ignored because both callbacks are empty, so portfolioTimeout
            // stays true whether the logout succeeds or not.
            loginManager.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(ResultException e) {
                }
            });
        } else if (event.originalEvent instanceof SessionTerminatedEvent) {
            loginManager.setSessionActive(false);
        } else if (event.originalEvent instanceof NotificationRepository.NotificationResultEvent) {
            setRestored(true);
            // The event's code replaces eventCount rather than adding to it.
            setEventCount(((NotificationRepository.NotificationResultEvent) event.originalEvent).getCode());
        } else if (event.originalEvent instanceof AppEvent && !handled) {
            handled = true;
        }
    }
}
