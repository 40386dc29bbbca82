/*
 * Adapts Retrofit's callback to a ResponseListener by turning HTTP outcomes into onSuccess or
 * onFail calls.
 */
package com.belmenex.dumrul.rest;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.exception.ServerException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DumrulCallback<T> implements Callback<T> {

  private ResponseListener<T> listener;

  public DumrulCallback(ResponseListener<T> listener) {
    this.listener = listener;
  }


  @Override
  public void onFailure(Call<T> call, Throwable t) {
    // Failures of cancelled calls are swallowed, so the listener hears nothing after a cancel.
    if (!call.isCanceled()) {
      listener.onFail(t.getMessage(), t);
    }
  }

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    // Any 2xx status counts as success, and the body is passed on even when it is null.
    if (response.isSuccessful()) {
      listener.onSuccess(response.body());
    }
    else if (response.errorBody() != null){
      String errorMessage;
      try {
        // Expects an error body shaped like {"error":{"message":"..."}}; the extracted message is
        // both the listener text and the ServerException message.
        String errorString = response.errorBody().string();
        JSONObject error = new JSONObject(errorString);
        errorMessage = error.getJSONObject("error").getString("message");
        listener.onFail(errorMessage, new ServerException(response.code(), errorMessage));
      }
      catch (Exception e) {
        // A body that cannot be read or does not match that shape falls back to the generic text,
        // while the exception carries the HTTP reason phrase instead.
        errorMessage = "Server error";
        listener.onFail(errorMessage, new ServerException(response.code(), response.message()));
      }
    }
    else {
      listener.onFail("Server error", new ServerException(response.code(), response.message()));
    }
  }
}
