/*
 * Turns Retrofit outcomes into either a BaseApiException or nothing and routes them to an
 * ErrorAwareCallback. A thrown Throwable always becomes an error, while a Response becomes an
 * error unless it succeeded with a body.
 */
package net.renladex;

import app.exception.BaseApiException;
import app.exception.ResponseApiException;
import app.exception.ResponseBodyException;
import app.exception.ResponseHeaderException;
import app.exception.ResponseParseException;
import app.exception.ResponseStatusException;
import app.exception.ResponseTimeoutException;
import app.exception.ThrowableApiException;
import app.exception.ThrowableApiFailure;

import java.net.UnknownHostException;

import retrofit2.Response;

public class ResultMapper {

    public static BaseApiException mapError(Throwable throwable) {
        // Only UnknownHostException gets ThrowableApiException; every other throwable, including
        // other IOExceptions such as timeouts, falls to ThrowableApiFailure.
        if(throwable instanceof UnknownHostException) {
            return new ThrowableApiException(throwable);
        } else {
            return new ThrowableApiFailure(throwable);
        }
    }

    public static <T> BaseApiException mapResponse(final Response<T> response){
        // When isSuccessful() is true, a null body() is an error, and a non-null body() returns null,
        // meaning no error.
        if(response.isSuccessful()){
                if(response.body() == null) {
                    return new ResponseApiException(response);
                } else {
                    return null;
                }
        } else {
            // Non-2xx codes are mapped by exact value, and any code not listed, for example 403 or
            // 503, gets ResponseParseException.
            switch (response.code()) {
                case 400:
                    return new ResponseStatusException(response);
                case 401:
                    return new ResponseBodyException(response);
                case 404:
                    return new ResponseHeaderException(response);
                case 500:
                    return new ResponseTimeoutException(response);

                default:
                    return new ResponseParseException(response);
            }
        }
    }

    /**
     * Every failure that Retrofit reports is delivered as onError, so onSuccess is never called
     * from here.
     */
    public static <T> void deliverError(Throwable t, final ErrorAwareCallback<T> callback) {
        callback.onError(mapError(t));
    }

    public static <T> void deliverResponse(final Response<T> response, final ErrorAwareCallback<T> callback) {
        final BaseApiException e = mapResponse(response);
        // mapResponse returns null only for a successful response with a non-null body, so
        // onSuccess never receives null.
        if(e != null) {
            callback.onError(e);
        } else {
            callback.onSuccess(response.body());
        }
    }
}
