/*
 * Response converter that hands each BaseResponse to IhcNotificationCallback.storeSessionKey and
 * returns the same object, so the handler still receives the response after that step.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.request.ResponseConverter;

public final class BaseResponseSessionMapper implements ResponseConverter {
    public static final BaseResponseSessionMapper INSTANCE = new BaseResponseSessionMapper();

    private BaseResponseSessionMapper() {
    }

    @Override
    public final Object convert(Object data) {
        BaseResponse baseResponse=(BaseResponse)data;
        IhcNotificationCallback.storeSessionKey(baseResponse);
        return baseResponse;
    }
}
