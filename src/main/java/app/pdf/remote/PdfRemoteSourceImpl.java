/*
 * Downloads a file's bytes with Retrofit and reports the outcome once through the given callback.
 * The call is enqueued, so loadPdf returns at once and the result arrives later from Retrofit's
 * callback.
 */
package app.pdf.remote;

import net.soltevik.AsyncCallback;
import net.soltevik.AsyncResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PdfRemoteSourceImpl implements PdfRemoteSource {

    private PdfApi api;

    public PdfRemoteSourceImpl(Retrofit retrofit) {
        this.api = retrofit.create(PdfApi.class);
    }

    @Override
    public void loadPdf(String url, AsyncCallback<byte[]> callback) {
        api.fetchPdf(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is read fully into memory; an IOException from bytes(), or any
                        // other exception here, becomes a failed result instead.
                        callback.onResult(new AsyncResult<>(response.body().bytes()));
                    } catch (Exception e) {
                        callback.onResult(new AsyncResult<>(e));
                    }
                } else {
                    // Non-2xx statuses become an HttpException carrying the response.
                    callback.onResult(new AsyncResult<>(new HttpException(response)));
                }
            }
        });
    }
}
