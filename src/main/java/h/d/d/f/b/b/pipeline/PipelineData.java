/*
 * Drives a browser login through the selected company's login server. requestLoginUrl fetches the
 * server's UTC time and builds the login page URL with the client code. isValidKey checks the key
 * the page returns and stores it, and requestCredentials then exchanges that stored key for
 * credentials. So setClientCode comes before requestLoginUrl, and an accepted key must come before
 * requestCredentials. Results and failures reach the caller only through the callbacks.
 */
package h.d.d.f.b.b.pipeline;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialResponse;

import app.auth.session.CompanyLoginManager;
import app.format.LocaleFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.sso.check.SsoCheckClient;
import app.sso.check.UtcDateClient;

/**
 * SSO service of the selected company (its login server): the browser login URL (client code
 * and the server's UTC time), the key the login page hands back, and the credentials the key
 * stands for (SSOCheckState).
 */
public class PipelineData {
    private static final String TAG = "PipelineData";

    private final CompanyLoginManager companyLoginManager;
    private final UtcDateClient utcDateClient;
    private final SsoCheckClient ssoCheckClient;
    private final LocaleFormatter formatter;
    private final Logger logger;
    /**
     * Used as is in the login URL; if it was never set, the query reads client=null.
     */
    private String clientCode;
    private String key;

    public PipelineData(CompanyLoginManager companyLoginManager, UtcDateClient utcDateClient, SsoCheckClient ssoCheckClient,
                        LocaleFormatter formatter, Logger logger) {
        this.companyLoginManager = companyLoginManager;
        this.utcDateClient = utcDateClient;
        this.ssoCheckClient = ssoCheckClient;
        this.formatter = formatter;
        this.logger = logger;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * Drops the stored key, so requestCredentials fails until isValidKey accepts a new one.
     */
    public void reset() {
        key = null;
    }

    private String serviceUrl() {
        Company company = companyLoginManager.getSelectedCompany();
        String url = company == null ? null : company.getLoginServer();
        if (url == null || url.isEmpty()) {
            return null;
        }
        // A trailing slash is added when missing, so appending Login.aspx to host/sso gives
        // host/sso/Login.aspx.
        return url.endsWith("/") ? url : url + "/";
    }

    public void requestLoginUrl(UrlCallback callback) {
        String url = serviceUrl();
        if (url == null) {
            callback.onFailure();
            return;
        }
        utcDateClient.execute(url, result -> {
            if (!result.isSuccess()) {
                logger.logWithThrowable(LogLevel.ERROR, TAG, "UTCDate", result.getError());
                callback.onFailure();
                return;
            }
            // The server's time, trimmed and read as yyyy-MM-dd HH:mm:ss, is rewritten as
            // yyyyMMddHHmmss for the t parameter.
            String time = formatter.formatDate(formatter.parseDate(result.getValue().trim(), "yyyy-MM-dd HH:mm:ss"), "yyyyMMddHHmmss");
            callback.onUrlReceived(url + "Login.aspx?client=" + clientCode + "&t=" + time);
        });
    }

    /** Keeps the key for {@link #requestCredentials}; a key is a non-blank token without separators. */
    public boolean isValidKey(String key) {
        // Only letters, digits, underscore and hyphen pass: ab_c-12 is stored, while ab c is
        // rejected. A rejected key leaves any earlier stored key in place.
        if (key == null || key.trim().isEmpty() || !key.matches("[A-Za-z0-9_\\-]+")) {
            return false;
        }
        this.key = key;
        return true;
    }

    public void requestCredentials(CredentialCallback callback) {
        String url = serviceUrl();
        if (url == null || key == null) {
            callback.onFailure();
            return;
        }
        ssoCheckClient.execute(new GarantiCredentialRequest(url, key), result -> {
            // A successful result with no value counts as a failure and is logged with the
            // result's error.
            if (result.isSuccess() && result.getValue() != null) {
                callback.onCredentialsReceived(result.getValue());
            } else {
                logger.logWithThrowable(LogLevel.ERROR, TAG, "SSOCheckState", result.getError());
                callback.onFailure();
            }
        });
    }

    /**
     * Each path through requestLoginUrl ends in exactly one call to one of these two methods.
     */
    public interface UrlCallback {
        void onUrlReceived(String url);

        void onFailure();
    }

    public interface CredentialCallback {
        void onCredentialsReceived(GarantiCredentialResponse response);

        void onFailure();
    }
}
