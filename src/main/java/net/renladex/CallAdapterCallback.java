/*
 * Adapts Retrofit's Callback to ErrorAwareCallback. Transport failures and HTTP responses both go
 * to ResultMapper, which decides whether the wrapped callback gets onError or onSuccess.
 */
package net.renladex;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallAdapterCallback<T> implements Callback<T> {
    private ErrorAwareCallback<T> callback;

    public CallAdapterCallback(final ErrorAwareCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ResultMapper.deliverError(t, callback);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ResultMapper.deliverResponse(response, callback);
    }
}
