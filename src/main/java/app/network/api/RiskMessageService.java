package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import app.bridge.BridgeSession;
import h.e.a.api.RiskApi;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.request.ResultListener;

/**
 * Fetches pre-trade risk warnings for an order.
 */
public class RiskMessageService extends BaseService {

    private static RiskMessageService instance;

    private RiskMessageService() {
    }

    public static RiskMessageService getInstance() {
        if (instance == null) {
            instance = new RiskMessageService();
        }
        return instance;
    }


    /**
     * Fetches the risk warning messages for a prospective order.
     *
     * @param symbol       ticker symbol to query.
     * @param exchangeID   exchange the symbol trades on.
     * @param side         order side (buy / sell).
     * @param listener     receives the response or the failure.
     */
    public void sendRiskMessage(String symbol, String exchangeID, String side
            , ResultListener<RiskMessageResponseItem> listener) {

        final RequestData rd = RequestFactory.buildRequest(LoginType.KURUM,"");
        rd.getParams().put("ExchangeID", exchangeID);
        String accountID = BridgeSession.getInstance().getExchangeAccountValue(exchangeID);
        rd.getParams().put("AccountID", accountID);
        rd.getParams().put("Symbol",     symbol);
        rd.getParams().put("Side",       side);

        RiskMessageCallback callBack = new RiskMessageCallback(this, listener);
        createService(RiskApi.class, rd.getEndpoint())
                .fetchRiskMessages(rd.getParams())
                .enqueue(callBack);
    }
}
