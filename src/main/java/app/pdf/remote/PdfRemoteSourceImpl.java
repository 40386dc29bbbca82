package app.pdf.remote;

import net.soltevik.AsyncCallback;
import net.soltevik.AsyncResult;

import okhttp3.ResponseBody;

import q.d_2;
import q.f_2;
import q.j_2;
import q.t;
import q.u;

public class PdfRemoteSourceImpl implements PdfRemoteSource {

    private PdfApi api;

    public PdfRemoteSourceImpl(u retrofit) {
        this.api = retrofit.b(PdfApi.class);
    }

    @Override
    public void loadPdf(String url, AsyncCallback<byte[]> callback) {
        api.fetchPdf(url).g(new f_2<ResponseBody>() {
            @Override
            public void onFailure(d_2<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(d_2<ResponseBody> call, t<ResponseBody> response) {
                if (response.e()) {
                    try {
                        // Reading the body can throw, so any exception becomes an error result and
                        // the callback still fires once.
                        callback.onResult(new AsyncResult<>(response.a().bytes()));
                    } catch (Exception e) {
                        callback.onResult(new AsyncResult<>(e));
                    }
                } else {
                    // Otherwise the response itself is wrapped as the error.
                    callback.onResult(new AsyncResult<>(new j_2(response)));
                }
            }
        });
    }
}
