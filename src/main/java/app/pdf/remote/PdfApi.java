/*
 * Retrofit GET endpoint whose full target URL is supplied on each call.
 */
package app.pdf.remote;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface PdfApi {

    @GET
    Call<ResponseBody> fetchPdf(@Url String url);
}
