/*
 * Builds service addresses and flags from a ConfigManager. The formation address is formed by
 * adding a fixed path to the K002 formation base, but only once the config is ready; before that
 * the result is null. getBaseUrl returns one of two BridgeSession tokens depending on the login
 * type. isApiTest checks the analyst value for "apitest" and reports true whenever the config is
 * not ready.
 */
package h.d.d.serviceurls;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;

import app.bridge.BridgeSession;
import app.auth.session.ConfigManager;

public class ServiceUrls {
    public ServiceUrls(ConfigManager source) {
        this.source = source;
    }

    private ConfigManager source;

    public String getFormationUrl() {
        // The three checks run in this order so that, through short-circuiting, getAppConfig and
        // getK002 are never dereferenced while null or before the config is ready.
        if (source.getState() == ConfigManager.ConfigState.CONFIG_READY && source.getAppConfig() != null && source.getAppConfig().getK002() != null) {
            // No separator is added, so the base must end with "/" for the path to join correctly;
            // for example, a base "a/" gives "a/formation/ProcessWeb.ashx".
            return source.getAppConfig().getK002().getFormation() + "formation/ProcessWeb.ashx";
        }

        // Callers receive null until the config is ready and must handle it.
        return null;

    }

    public String getBaseUrl() {
        // equals is called on the login type, so getLoginType must not return null here.
        if (source.getLoginType().equals(LoginType.HAVUZ)) {
            // HAVUZ logins get the market data token, and every other login type gets the stream
            // token.
            return BridgeSession.getInstance().getMarketDataToken();
        }

        return BridgeSession.getInstance().getStreamToken();
    }

    public boolean isApiTest() {
        if (source.getState() == ConfigManager.ConfigState.CONFIG_READY && source.getAppConfig() != null && source.getAppConfig().getK002() != null) {
            // This is a plain substring test, so any analyst value containing "apitest" anywhere
            // counts; getAnalyst must not be null.
            return source.getAppConfig().getK002().getAnalyst().contains("apitest");
        }
        // When the config is not ready or lacks K002, the answer is true.
        return true;
    }
}
