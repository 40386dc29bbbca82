/*
 * Builds and sends the bridge's login requests over Retrofit and records their results in the
 * shared BridgeSession singleton. Each public method asks RequestFactory for a RequestData for a
 * LoginType and action code, adds its own parameters, creates a UserApi service for the request's
 * endpoint and enqueues it with a callback. ResponseHandler then either passes the body, after an
 * optional transform, to the ResultListener or reports the failure. HAVUZ replies fill the session
 * id and main login data, and KURUM replies fill the session key and account state. Later calls
 * such as requestGalOn and requestUserInfo read what earlier logins stored, and executeLogin is
 * the one blocking variant, throwing instead of calling a listener.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.bridge.BridgeSession;
import h.e.a.api.UserApi;
import app.trading.codes.MarketSegment;
import h.e.a.dispatch.ResponseHandler;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.request.RequestKeys;
import app.request.ResultListener;
import app.network.api.BaseService;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BridgeLoginService extends BaseService {
    /**
     * Created lazily by getInstance on first use; the private constructor leaves getInstance as
     * the only way to obtain the service.
     */
    private static BridgeLoginService instance;


    private BridgeLoginService() {
    }
    public static BridgeLoginService getInstance() {
        if (instance == null) {
            instance = new BridgeLoginService();
        }
        return instance;
    }

    /**
     * Starts the HAVUZ login with Action "D" and no filter; on success saveLoginData stores the
     * returned session key as the session id.
     */
    public void requestHavuzLogin(ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.HAVUZ;
        requestLogin(loginType, "D", "", resultListener);
    }
    /**
     * Shared path for HAVUZ and filtered KURUM logins. A null or empty action or filter is left
     * out of the parameters rather than sent empty, so requestHavuzSession sends no Action key
     * while requestHavuzLogin sends Action "D".
     */
    private void requestLogin(LoginType loginType,String loginAction,String filterArgument,ResultListener<MTXBridgeLoginData> resultListener) {
        RequestData requestData = RequestFactory.buildRequest(loginType,"A");
        if (loginAction != null && !loginAction.isEmpty()) {
            requestData.getParams().put("Action", loginAction);
        }
        if (filterArgument != null && !filterArgument.isEmpty()) {
            requestData.getParams().put("Filter", filterArgument);
        }
        // Runs after the optional keys are added and before the map goes to fetchLogin, so the
        // request is sent with the rewritten Username.
        replaceDefaultUsername(requestData.getParams());
        createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).enqueue(new Callback<MTXBridgeLoginData>() {
            @Override
            public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response) {
                // ResponseHandler applies handleLoginData to the body, which writes it into
                // BridgeSession and hands the same object on to the listener.
                ResponseHandler.handleResponse(response, resultListener, loginData -> handleLoginData(loginData));
            }

            @Override
            public void onFailure(Call<MTXBridgeLoginData> call, Throwable throwable) {
                ResponseHandler.notifyFailure(throwable, resultListener);
            }

            private MTXBridgeLoginData handleLoginData(MTXBridgeLoginData loginData) {
                saveLoginData(loginType, loginData);
                return loginData;
            }

        });
    }

    /**
     * Sends the one-time code for KURUM with action VOTP. VotpCallback returns the data unchanged,
     * so nothing is stored in BridgeSession on this path.
     */
    public void requestVotp(String otp,ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"A");
        requestData.getParams().put("ExchangeID", "4");
        requestData.getParams().put(RequestKeys.otp, otp);
        requestData.getParams().put(RequestKeys.action, "VOTP");
        createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).enqueue(new VotpCallback(resultListener));
    }
    /**
     * HAVUZ data only sets the session id and the main login data. Any other type fills the KURUM
     * state: session key, default account, customer id as the sub-account, lists and rights. It
     * then splits getAccountList into accounts valid for ISE_Futures and for ISE_Shares, and an
     * account matching both segments lands in both lists.
     */
    private void saveLoginData(LoginType loginType, MTXBridgeLoginData loginData) {
        if (loginType == LoginType.HAVUZ) {
            BridgeSession.getInstance().setSessionId(loginData.getResult().getSessionKey());
            BridgeSession.getInstance().setMainLoginData(loginData);
        } else {
            BridgeSession.getInstance().setSessionKey(loginData.getResult().getSessionKey());
            BridgeSession.getInstance().setAccountId(loginData.getDefaultAccount());
            BridgeSession.getInstance().setSubAccountId(loginData.getCustomerID());
            BridgeSession.getInstance().setPositions(loginData.getAccountList());
            BridgeSession.getInstance().setBalances(loginData.getFXAccountList());
            BridgeSession.getInstance().setOrderTypes(loginData.getUserRights());
            BridgeSession.getInstance().setAccountItems(loginData.getAccountItems());

            ArrayList<String> fAcc = new ArrayList<>();
            ArrayList<String> oAcc = new ArrayList<>();

            for (String acc : loginData.getAccountList()) {
                if (BridgeSession.getInstance().isAccountForExchange(MarketSegment.ISE_Futures, acc)) {
                    fAcc.add(acc);
                }
                if (BridgeSession.getInstance().isAccountForExchange(MarketSegment.ISE_Shares, acc)) {
                    oAcc.add(acc);
                }
            }

            // The shares list oAcc feeds setOrders and the futures list fAcc feeds setAccounts, so
            // readers of those setters get these lists.
            BridgeSession.getInstance().setOrders(oAcc);
            BridgeSession.getInstance().setAccounts(fAcc);

            // setLoginData runs after all derived fields are set, and every non-HAVUZ save marks
            // the session as demo.
            BridgeSession.getInstance().setLoginData(loginData);
            BridgeSession.getInstance().setDemo(true);
        }
    }

    /**
     * Arguments shift on the way down: mFilterArgument is sent as the action, hardwareInfo as
     * Filter and clientInfo under RequestKeys.zipCode.
     */
    public void loginWithPassword(String password, String mFilterArgument, String hardwareInfo, String clientInfo, ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.KURUM;
        requestLoginWithPassword(loginType, password, mFilterArgument, hardwareInfo, clientInfo, resultListener);
    }
    /**
     * password must not be null, because its length is read. It is sent under RequestKeys.otp as
     * well as Password, and an empty filter or clientInfo is left out.
     */
    private void requestLoginWithPassword(LoginType loginType, String password, String action, String filter, String clientInfo, ResultListener<MTXBridgeLoginData> resultListener) {
        RequestData requestData = RequestFactory.buildRequest(loginType,"A");
        requestData.getParams().put(RequestKeys.action, action);
        requestData.getParams().put(RequestKeys.otp, password);
        // Put as empty first so the Password key is always present; it is overwritten only when
        // the password is non-empty.
        requestData.getParams().put("Password", "");
        if (password.length() > 0) {
            requestData.getParams().put("Password", password);
        }
        if (filter != null && !filter.isEmpty()) {
            requestData.getParams().put("Filter", filter);
        }
        if (clientInfo != null && !clientInfo.isEmpty()) {
            requestData.getParams().put(RequestKeys.zipCode, clientInfo);
        }
        createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).enqueue(new Callback<MTXBridgeLoginData>() {
            @Override
            public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response) {
                // On success the handler below saves the data through saveLoginData with the KURUM
                // type captured above.
                ResponseHandler.handleResponse(response, resultListener, loginData -> handleLoginData(password, loginType, loginData));
            }

            @Override
            public void onFailure(Call<MTXBridgeLoginData> call, Throwable throwable) {
                ResponseHandler.notifyFailure(throwable, resultListener);
            }

            private MTXBridgeLoginData handleLoginData(String password2,LoginType loginType, MTXBridgeLoginData loginData) {
                BridgeSession.getInstance().setCustomerName(password2);
                saveLoginData(loginType, loginData);
                return loginData;
            }

        });
    }

    /**
     * Sends action "U0" through fetchStatus, which yields a BaseResponse rather than login data;
     * IhcNotificationCallback keeps the returned session key.
     */
    public void requestIhcNotification(ResultListener<BaseResponse> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"U0");
        requestData.getParams().put("ExchangeID", "4");
        requestData.getParams().put("Notification", "IHC:1");
        createService(UserApi.class, requestData.getEndpoint()).fetchStatus(requestData.getParams()).enqueue(new IhcNotificationCallback(resultListener));
    }

    /**
     * Unlike requestLogin, empty values are still sent. With bypass true and
     * mShowIpCheckNotification false, the request carries Action "TCKN:1" and Notification "".
     * TcknLoginCallback stores nothing in BridgeSession.
     */
    public void requestTcknVerification(boolean bypass, boolean mShowIpCheckNotification, String otp, ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"A");

        requestData.getParams().put("ExchangeID", "4");
        requestData.getParams().put(RequestKeys.otp, otp);
        requestData.getParams().put("Notification", mShowIpCheckNotification ? "IRM:1" : "");
        requestData.getParams().put("Action", bypass ? "TCKN:1" : "");
        createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).enqueue(new TcknLoginCallback(resultListener));
    }

    public void requestGalOn(ResultListener<MTXBridgeLoginData> resultListener) {
        requestGalSession(true, resultListener);
    }

    public void requestGalOff(ResultListener<MTXBridgeLoginData> resultListener) {
        requestGalSession(false, resultListener);
    }

    /**
     * Maps on to GAL:1 and off to GAL:2. It sends the session key BridgeSession holds now, so it
     * carries whatever the last response stored. The reply arrives through fetchLoginData and
     * MenkulLoginCallback, which rewrites each account item according to isOn.
     */
    private void requestGalSession(boolean isOn, ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"A");
        requestData.getParams().put("AccountID", "0");
        requestData.getParams().put("ExchangeID", "4");
        String gal = isOn ? "GAL:1" : "GAL:2";
        requestData.getParams().put(RequestKeys.action, gal);
        requestData.getParams().put("SessionKey", BridgeSession.getInstance().getSessionKey());

        createService(UserApi.class, requestData.getEndpoint()).fetchLoginData(requestData.getParams()).enqueue(new MenkulLoginCallback(resultListener, isOn));
    }

    /**
     * Every identity field is the placeholder "0". This path does not go through
     * replaceDefaultUsername, so Username stays "0". NstCallback updates the session key only when
     * the reply carries a non-empty one.
     */
    public void requestNst(ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"A");
        requestData.getParams().put("CustomerNo", "0");
        requestData.getParams().put("Username", "0");
        requestData.getParams().put("Password", "0");
        requestData.getParams().put("AccountID", "0");
        requestData.getParams().put("ExchangeID", "4");
        requestData.getParams().put("Action", "NST:1");

        createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).enqueue(new NstCallback(resultListener));
    }

    /**
     * Same as requestHavuzLogin, but the request has no Action key.
     */
    public void requestHavuzSession(ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.HAVUZ;
        requestLogin(loginType, "", "", resultListener);
    }

    /**
     * KURUM login whose only extra parameter is Filter, and an empty filterArgument sends none.
     * Success goes through saveLoginData, so the full KURUM account state is replaced.
     */
    public void requestLoginByFilter(ResultListener<MTXBridgeLoginData> resultListener, String filterArgument) {
        LoginType loginType = LoginType.KURUM;
        requestLogin(loginType, "", filterArgument, resultListener);
    }

    // A placeholder username of "0" is replaced by one derived from the hardware id
    private LinkedHashMap<String, String> replaceDefaultUsername(LinkedHashMap<String, String> hashMap) {
        // The params must already hold a Username key, since get(...).equals throws on a missing
        // one. For example, Username "0" with HardwareID "abc" becomes "MXX-abc". The map is
        // changed in place and returned.
        if (hashMap.get("Username").equals("0")) {
            hashMap.put("Username", "MXX-" + hashMap.get("HardwareID"));
        }
        return hashMap;
    }

    /**
     * Login with action "AR" that stamps the request with the current UTC time under key "9000".
     * The two flags map to Notification and Action as in requestTcknVerification, and each is sent
     * empty when false.
     */
    public void requestTimestampedLogin(boolean bypass, boolean isIhcNotification, ResultListener<MTXBridgeLoginData> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"AR");
        requestData.getParams().put("ExchangeID", "4");

        String requestDate;
        DateFormat turkeyDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("tr"));
        // The formatter is set to UTC so the literal Z in the pattern matches the printed time; in
        // the default zone it would print device-local time under a Z label. The text reads
        // year-month-day, T, hours:minutes:seconds.milliseconds, then Z.
        turkeyDf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        requestDate = turkeyDf.format(calendar.getTime());

        requestData.getParams().put("9000", requestDate);
        requestData.getParams().put("Notification", isIhcNotification ? "IRM:1" : "");
        requestData.getParams().put("Action", bypass ? "TCKN:1" : "");
        createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).enqueue(new TimestampLoginCallback(resultListener));
    }

    /**
     * Runs the request on the calling thread and returns null on a non-2xx reply. It throws
     * IOException for a null body or a false state, and otherwise updates BridgeSession and
     * returns the data.
     */
    public MTXBridgeLoginData executeLogin(LoginType loginType, boolean reQuestType) throws IOException {
        // reQuestType true sends action C6 and false sends L0; the chosen code is also what
        // recordActivity records.
        String action = reQuestType ? "C6" : "L0";
        RequestData requestData = RequestFactory.buildRequest(loginType,action);
        Response<MTXBridgeLoginData> execute = createService(UserApi.class, requestData.getEndpoint()).fetchLogin(requestData.getParams()).execute();
        if (execute.isSuccessful()) {
            // Recorded on any 2xx reply before the body is checked, so a reply that then throws
            // still counts as activity.
            BridgeSession.getInstance().recordActivity(action);
            MTXBridgeLoginData loginData = execute.body();
            if (loginData == null) {
                throw new IOException("LoginRequest mtxBridgeLoginData null");
            }
            // A body with no nested result is treated as its own result, so getState and
            // getSessionKey below read the top-level object.
            if (loginData.getResult() == null) {
                loginData.setResult(loginData);
            }
            if (!loginData.getResult().getState()) {
                throw new IOException("LoginRequest mtxBridgeLoginData.getState() false");
            }

            // The first HAVUZ reply becomes the main login data. Later ones only refresh its
            // market data token and license list and keep its other fields, and an empty session
            // key leaves the stored session id unchanged.
            if (loginType == LoginType.HAVUZ) {
                if (loginData.getResult().getSessionKey().length() > 0) {
                    BridgeSession.getInstance().setSessionId(loginData.getResult().getSessionKey());
                }
                if (BridgeSession.getInstance().getMainLoginData() == null) {
                    BridgeSession.getInstance().setMainLoginData(loginData);
                } else {
                    BridgeSession.getInstance().setMarketDataToken(loginData.getMarketDataToken());
                    BridgeSession.getInstance().getMainLoginData().setMarketDataToken(loginData.getMarketDataToken());
                    BridgeSession.getInstance().getMainLoginData().setLicenseList(loginData.getLicenseList());
                }
            } else {
                // Other types follow the same pattern with the session key and loginData, and the
                // new market data token is also stored as the stream token.
                if (loginData.getResult().getSessionKey().length() > 0) {
                    BridgeSession.getInstance().setSessionKey(loginData.getResult().getSessionKey());
                }
                if (BridgeSession.getInstance().getLoginData() == null) {
                    BridgeSession.getInstance().setLoginData(loginData);
                } else {
                    BridgeSession.getInstance().setStreamToken(loginData.getMarketDataToken());
                    BridgeSession.getInstance().getLoginData().setMarketDataToken(loginData.getMarketDataToken());
                    BridgeSession.getInstance().getLoginData().setLicenseList(loginData.getLicenseList());
                }
            }

            return loginData;
        }
        return null;
    }

    /**
     * Fills the identity fields from BridgeSession, so it depends on a prior KURUM save.
     * CustomerNo is the sub-account id that saveLoginData took from getCustomerID, and AccountID
     * is the default account. UserInfoCallback stores the returned session key.
     */
    public void requestUserInfo(ResultListener<UserResult> resultListener) {
        LoginType loginType = LoginType.KURUM;
        RequestData requestData = RequestFactory.buildRequest(loginType,"USERNEW");
        requestData.getParams().put("CustomerNo", BridgeSession.getInstance().getSubAccountId());
        requestData.getParams().put("Username", BridgeSession.getInstance().getUserName());
        requestData.getParams().put("Password", BridgeSession.getInstance().getCustomerName());
        requestData.getParams().put("AccountID", BridgeSession.getInstance().getAccountId());
        requestData.getParams().put("SessionKey", BridgeSession.getInstance().getSessionKey());
        requestData.getParams().put("ExchangeID", "4");
        createService(UserApi.class, requestData.getEndpoint()).fetchUser(requestData.getParams()).enqueue(new UserInfoCallback(resultListener));
    }
}
