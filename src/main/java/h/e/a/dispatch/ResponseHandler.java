/*
 * Turns Retrofit outcomes into ResultListener calls. Transport failures become ServiceExceptions
 * through toServiceException, while responses are first checked for HTTP errors and empty bodies.
 * After that the body's result state decides between an error, an EventBus event or a converted
 * success. When a converter is given, the result's message type is recorded in BridgeSession
 * before the state check. Most converters here also update BridgeSession, so they run only when
 * the state is true.
 */
package h.e.a.dispatch;

import com.belmenex.bridgemodule.data.models.MTXBridgeResult;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MissingParameterEvent;
import com.belmenex.bridgemodule.models.response.SessionTerminatedEvent;

import app.bridge.BridgeSession;
import app.request.ResponseConverter;
import app.request.ResultListener;
import app.service.EmptyBodyException;
import app.service.ErrorCodeException;
import app.service.HttpException;
import app.service.NetworkException;
import app.service.NotFoundException;
import app.service.ResultException;
import app.service.ServerErrorException;
import app.service.ServiceException;
import app.service.SpecialResponseException;

import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ResponseHandler {

    /**
     * A ResultException passes through unchanged, an UnknownHostException becomes
     * NetworkException, and anything else, such as a timeout, is wrapped in HttpException.
     */
    private static ServiceException toServiceException(Throwable throwable) {
        if (throwable instanceof ResultException) {
            return (ResultException) throwable;
        } else if (throwable instanceof UnknownHostException) {
            return new NetworkException(throwable);
        }
        return new HttpException(throwable);
    }

    /**
     * Returns null when the response can be used; for example status 503 gives HttpException, 404
     * gives NotFoundException, and 200 with a null body gives EmptyBodyException.
     */
    public static <R> ServiceException checkResponseError(Response<R> response) {
        if (!response.isSuccessful()) {
            switch (response.code()) {
                case 404:
                    return new NotFoundException(response);
                case 500:
                    return new ServerErrorException(response);
                default:
                    return new HttpException(response);
            }
        }
        if (response.body() == null) {
            return new EmptyBodyException(response);
        }
        return null;
    }

    public static <R> void notifyFailure(Throwable throwable, ResultListener<R> listener) {
        listener.onError(toServiceException(throwable));
    }

    /**
     * The listener gets at most one call, and none when the result code is 2007 or 1900 or when
     * the converter returns null.
     */
    public static <SR extends BaseResponse, LR> void handleResponse(Response<SR> response, ResultListener<LR> listener, ResponseConverter<SR, LR> converter) {
        ServiceException error = checkResponseError(response);
        if (error != null) {
            listener.onError(error);
            return;
        }

        SR body = response.body();
        if (converter == null) {
            // No converter: the body is passed on as is
            listener.onSuccess((LR) body);
            return;
        }

        // A body without a nested result is set as its own result, so state, code and description
        // are then read from the body itself.
        MTXBridgeResult result = body.getResult();
        if (result == null) {
            body.setResult(body);
            result = body;
        }
        // Runs before the state check, so failed and successful results are both recorded.
        BridgeSession.getInstance().recordActivity(result.getMsgType());
        if (!result.getState()) {
            // Codes 2007 and 1900 are reported only through EventBus, not to the listener; 2007
            // also resets the KURUM session before posting.
            if (result.getCode() == 2007) {
                BridgeSession.getInstance().reset(LoginType.KURUM);
                EventBus.getDefault().post(new SessionTerminatedEvent());
            } else if (result.getCode() == 1900) {
                EventBus.getDefault().post(new MissingParameterEvent());
            } else if (result.getCode() == 3002) {
                // Codes 3002 and 10120 get their own exception types so listeners can tell them
                // apart from the generic ResultException below.
                listener.onError(new ErrorCodeException(result.getDescription(), response));
            } else if (result.getCode() == 10120) {
                listener.onError(new SpecialResponseException(result.getDescription(), response));
            } else {
                listener.onError(new ResultException(result.getDescription(), response));
            }
        } else {
            // The converter receives the whole body, not just the result; a null return suppresses
            // onSuccess.
            LR processedBody = converter.convert(body);
            if (processedBody != null) {
                listener.onSuccess(processedBody);
            }
        }
    }
}
