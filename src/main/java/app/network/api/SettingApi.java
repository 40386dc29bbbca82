/*
 * Reads and writes user settings for pool and corporate logins. Public wrappers fix the login
 * type, whether the customer code goes out as HardwareID and, for updates, the action. They then
 * delegate to getSettingItems, getSetting or updateSetting. When no account id is given and
 * BridgeSession is connected, each of these first waits for the server date from TradingApi, has
 * addParentRef sign the request with it, and only then sends; otherwise it sends at once without
 * signing. Every callback stores a non-empty returned key in BridgeSession: as the session id for
 * pool logins and as the session key otherwise.
 */
package app.network.api;

import android.util.Base64;

import com.belmenex.bridgemodule.data.models.DateResponse;
import com.belmenex.bridgemodule.data.models.MTXBridgeResult;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import h.e.a.api.SettingsApi;
import app.trading.codes.MarketSegment;
import h.e.a.dispatch.ResponseHandler;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.service.ServiceException;
import app.service.UnknownResponseException;
import app.request.ResultListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingApi extends BaseService {

    private static SettingApi instance;

    private SettingApi() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SettingApi getInstance() {
        if (instance == null)
            instance = new SettingApi();
        return instance;
    }

    /**
     * Adds ParentRef, a Base64 HMAC-SHA256 signature over the customer code followed by the
     * offset, plus the offset itself as Timestamp. For example, customer code 12345 with offset
     * 3600000 signs the text 123453600000. Every exception arises before the two puts and is
     * printed and swallowed. So both parameters are added or neither is, and the caller still
     * sends the request.
     */
    private void addParentRef(RequestData requestData, String utcDateResponse) {
        try {
            // Converting the UTC date value to a timestamp
            long serverOffset = getServerTimeOffset(utcDateResponse);
            String timeStamp = String.valueOf(serverOffset);
            String strToUpdate = BridgeSession.getInstance().getCustomerCode() + timeStamp;
            Mac mac = Mac.getInstance("HMACSHA256");
            SecretKeySpec key = new SecretKeySpec(Base64.decode("", Base64.DEFAULT), "HMACSHA256");
            mac.init(key);
            byte[] digestBytes = mac.doFinal(strToUpdate.getBytes("UTF-8"));
            // Base64.DEFAULT ends its output with a line break, and trim drops it so the parameter
            // value holds no newline.
            String signature = new String(Base64.encode(digestBytes, Base64.DEFAULT)).trim();
            requestData.getParams().put("ParentRef", signature);
            requestData.getParams().put("Timestamp", timeStamp);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a list of settings. A null or empty code leaves Code out.
     */
    private void getSettingItems(final LoginType loginType, String code, boolean needHardwareId, final String accountId, final ResultListener<ArrayList<SettingItem>> listener) {
        // RequestFactory starts the parameters for the login type and account id, and Code,
        // HardwareID and AccountID are added on top.
        final RequestData requestData = RequestFactory.buildRequest(loginType, accountId);
        if (code != null && !code.equals(""))
            requestData.getParams().put("Code", code);

        if (needHardwareId)
            requestData.getParams().put("HardwareID", BridgeSession.getInstance().getCustomerCode());
        // For corporate logins without an explicit account, AccountID comes from the ISE shares
        // exchange account.
        if (loginType.equals(LoginType.KURUM)) {
            // accountId must not be null here or below, since equals is called on it.
            if (accountId.equals("")) {
                String accCode = BridgeSession.getInstance().getExchangeAccountValue(MarketSegment.ISE_Shares.getValue());
                requestData.getParams().put("AccountID", accCode);
            }
        }
        Callback<DefaultUserSettingResponse> callback = new Callback<DefaultUserSettingResponse>() {
            @Override
            public void onFailure(Call<DefaultUserSettingResponse> call, Throwable t) {
                ResponseHandler.notifyFailure(t, listener);
            }

            @Override
            public void onResponse(Call<DefaultUserSettingResponse> call, Response<DefaultUserSettingResponse> response) {
                ResponseHandler.handleResponse(response, listener, defaultUserSettingResponse -> {
                    MTXBridgeResult result = defaultUserSettingResponse.getResult();
                    // An empty key in the response leaves the stored session values untouched.
                    if (result.getSessionKey().length() > 0) {
                        // Pool logins keep the key as the session id; every other login type keeps
                        // it as the session key.
                        if (loginType == LoginType.HAVUZ) {
                            BridgeSession.getInstance().setSessionId(result.getSessionKey());
                        } else
                            BridgeSession.getInstance().setSessionKey(result.getSessionKey());
                    }

                    // Returns the whole item list even when it is empty, unlike getSetting, which
                    // reports an empty list as an error.
                    return defaultUserSettingResponse.getSettingItems();
                });
            }
        };
        // The server date is fetched first because the signature is built from the server time.
        // The callback is enqueued only after addParentRef has written its parameters. A date
        // failure goes to the listener, and no settings request is sent.
        if (accountId.equals("") && BridgeSession.getInstance().isConnected())
            TradingApi.getInstance().getServerDate(loginType, new ResultListener<DateResponse>() {
                @Override
                public void onSuccess(DateResponse result) {
                    addParentRef(requestData, result.getUtcDate());
                    createService(SettingsApi.class, requestData.getEndpoint()).fetchUserSettings(requestData.getParams()).enqueue(callback);
                }

                @Override
                public void onError(ServiceException e) {
                    listener.onError(e);
                }
            });
        else {
            this.createService(SettingsApi.class, requestData.getEndpoint()).fetchUserSettings(requestData.getParams()).enqueue(callback);
        }
    }

    /**
     * Fetches one setting by code and key and passes on only the first item of the response.
     */
    private void getSetting(final LoginType loginType, String code, String key, boolean needHardwareId, final String accountId, final ResultListener<SettingItem> listener) {
        final RequestData requestData = RequestFactory.buildRequest(loginType, accountId);
        requestData.getParams().put("Code", code);
        requestData.getParams().put("Key", key);

        if (needHardwareId)
            requestData.getParams().put("HardwareID", BridgeSession.getInstance().getCustomerCode());
        Callback<DefaultUserSettingResponse> callback = new Callback<DefaultUserSettingResponse>() {
            @Override
            public void onFailure(Call<DefaultUserSettingResponse> call, Throwable t) {
                ResponseHandler.notifyFailure(t, listener);
            }

            @Override
            public void onResponse(Call<DefaultUserSettingResponse> call, Response<DefaultUserSettingResponse> response) {
                ResponseHandler.handleResponse(response, listener, defaultUserSettingResponse -> {
                    MTXBridgeResult result = defaultUserSettingResponse.getResult();
                    if (result.getSessionKey().length() > 0) {
                        if (loginType == LoginType.HAVUZ) {
                            BridgeSession.getInstance().setSessionId(result.getSessionKey());
                        } else
                            BridgeSession.getInstance().setSessionKey(result.getSessionKey());
                    }

                    // An empty item list is reported to the listener as UnknownResponseException,
                    // and null goes back to ResponseHandler in place of an item.
                    if (defaultUserSettingResponse.getSettingItems().size() == 0) {
                        listener.onError(new UnknownResponseException(response));
                        return null;
                    }

                    return defaultUserSettingResponse.getSettingItems().get(0);
                });
            }
        };
        // Follows the same date-then-sign order as getSettingItems; a date error means no settings
        // request is sent.
        if (accountId.equals("") && BridgeSession.getInstance().isConnected()) {
            TradingApi.getInstance().getServerDate(loginType, new ResultListener<DateResponse>() {
                @Override
                public void onSuccess(DateResponse result) {
                    addParentRef(requestData, result.getUtcDate());
                    createService(SettingsApi.class, requestData.getEndpoint()).fetchUserSettings(requestData.getParams()).enqueue(callback);
                }

                @Override
                public void onError(ServiceException e) {
                    listener.onError(e);
                }
            });
        } else {
            this.createService(SettingsApi.class, requestData.getEndpoint()).fetchUserSettings(requestData.getParams()).enqueue(callback);
        }
    }

    /**
     * Parses the server time and a fixed reference with the same pattern and returns their
     * difference in milliseconds. A parse failure on the server time is thrown to addParentRef; a
     * failure on the reference is printed and gives 0.
     */
    private long getServerTimeOffset(String serverTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.ENGLISH);
        Date server = sdf.parse(serverTime);
        try {
            Date utc = sdf.parse("");


            // For example, a server time one hour after the reference gives 3600000.
            return server.getTime() - utc.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Writes one setting. Code and Key always come from the item, and Value is sent only when it
     * is not null. The listener receives true once ResponseHandler accepts the response.
     */
    private void updateSetting(final LoginType loginType, SettingItem item, boolean needHardwareId, final String accountId, final ResultListener<Boolean> listener, String action) {
        final RequestData requestData = RequestFactory.buildRequest(loginType, accountId);
        requestData.getParams().put("Code", item.getCode());
        requestData.getParams().put("Key", item.getKey());

        if (item.getValue() != null)
            requestData.getParams().put("Value", item.getValue());

        if (needHardwareId)
            requestData.getParams().put("HardwareID", BridgeSession.getInstance().getCustomerCode());
        // Action is added only for a non-empty string, so both null and an empty string leave it
        // out.
        if (action != null && action.length() > 0)
            requestData.getParams().put("Action", action);

        Callback<BaseResponse> callback = new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ResponseHandler.notifyFailure(t, listener);
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHandler.handleResponse(response, listener, baseResponse -> {
                    if (baseResponse.getResult().getSessionKey().length() > 0) {
                        if (loginType == LoginType.HAVUZ) {
                            BridgeSession.getInstance().setSessionId(baseResponse.getResult().getSessionKey());
                        } else
                            BridgeSession.getInstance().setSessionKey(baseResponse.getResult().getSessionKey());
                    }
                    return true;
                });
            }
        };
        // The signed path runs only when there is no account id and the session is connected;
        // otherwise the base call is sent without ParentRef and Timestamp.
        if (accountId.equals("") && BridgeSession.getInstance().isConnected())
            TradingApi.getInstance().getServerDate(loginType, new ResultListener<DateResponse>() {
                @Override
                public void onSuccess(DateResponse result) {
                    addParentRef(requestData, result.getUtcDate());
                    createService(SettingsApi.class, requestData.getEndpoint()).fetchBase(requestData.getParams()).enqueue(callback);
                }

                @Override
                public void onError(ServiceException e) {
                    listener.onError(e);
                }
            });
        else {
            this.createService(SettingsApi.class, requestData.getEndpoint()).fetchBase(requestData.getParams()).enqueue(callback);
        }
    }


    /**
     * Every wrapper below passes an empty account id, so each one takes the signed path whenever
     * the session is connected.
     */
    public void updateSettingPool(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.HAVUZ, item, false, "", listener, "");
    }

    public void updateSettingCorporate(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.KURUM, item, false, "", listener, "");
    }

    /**
     * The hardware variants add the customer code as HardwareID.
     */
    public void updateSettingCorporateHardware(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.KURUM, item, true, "", listener, "");
    }

    public void updateSettingPoolHardware(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.HAVUZ, item, true, "", listener, "");
    }

    public void getSettingItemsPool(String code, final ResultListener<ArrayList<SettingItem>> listener) {
        getSettingItems(LoginType.HAVUZ, code, false, "", listener);
    }

    public void getSettingItemsCorporate(String code, final ResultListener<ArrayList<SettingItem>> listener) {
        getSettingItems(LoginType.KURUM, code, false, "", listener);
    }

    public void getSettingItemsPoolHardware(String code, final ResultListener<ArrayList<SettingItem>> listener) {
        getSettingItems(LoginType.HAVUZ, code, true, "", listener);
    }

    public void getSettingItemsCorporateHardware(String code, final ResultListener<ArrayList<SettingItem>> listener) {
        getSettingItems(LoginType.KURUM, code, true, "", listener);
    }

    /**
     * Reads a single setting with a fixed code and key pair for the pool login;
     * getSettingCorporate sends the same pair for the corporate login.
     */
    public void getSettingPool(ResultListener<SettingItem> listener) {
        getSetting(LoginType.HAVUZ, "@@PUS", "M", false, "", listener);
    }

    public void getSettingCorporate(ResultListener<SettingItem> listener) {
        getSetting(LoginType.KURUM, "@@PUS", "M", false, "", listener);
    }

    /**
     * Passes null as the action, so no Action parameter is sent.
     */
    public void resetSettingPool(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.HAVUZ, item, false, "", listener, null);
    }

    public void resetSettingCorporate(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.KURUM, item, false, "", listener, null);
    }

    public void resetSettingCorporateHardware(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.KURUM, item, true, "", listener, null);
    }

    public void setSettingPoolHardware(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.HAVUZ, item, true, "", listener, "");
    }

    public void setSettingCorporateHardware(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.KURUM, item, true, "", listener, "");
    }

    public void resetSettingPoolHardware(SettingItem item, final ResultListener<Boolean> listener) {
        updateSetting(LoginType.HAVUZ, item, true, "", listener, null);
    }
}
