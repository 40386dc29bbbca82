package com.belmenex.dumrul.rest.listener;

/** Result of an analyst REST call: the parsed body, or an error text with its cause. */
public interface ResponseListener<T> {

    void onSuccess(T response);

    void onFail(String error, Throwable throwable);
}
