/*
 * Tags logged bridge requests by the first form field, treated as the message type, and names
 * Username and Password as secure parameter keys for the base logging interceptor.
 */
package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;
import net.soltevik.logging.LoggingInterceptor;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BridgeRequestTagger extends LoggingInterceptor {

    public BridgeRequestTagger(Logger logger) {
        super(logger);
    }

    @Override
    protected String createTagFromRequest(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            String msgType = ((FormBody) requestBody).encodedValue(0);
            // A form body whose first encoded value is C1 gets the tag BRIDGE-MsgType=C1; any
            // other body gets plain BRIDGE.
            return "BRIDGE-" + "MsgType=" + msgType;
        }
        return "BRIDGE";
    }

    @Override
    protected String[] getSecureDataParameterKeys() {
        return new String[]{"Username", "Password"};
    }

    @Override
    protected boolean willLogResponseBody(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            String msgType = ((FormBody) requestBody).encodedValue(0);
            // Response bodies for C1 and N2 messages are not logged, while non-form requests
            // always are.
            return !"C1".equals(msgType) && !"N2".equals(msgType);
        }
        return true;
    }
}
