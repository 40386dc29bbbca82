/*
 * Retrofit interface whose methods each take their target address at call time via @Url. No path
 * is fixed in the annotations, and relative values resolve against the base URL.
 */
package app.data.remote;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FileService {

    @POST
    Call<ResponseBody> postUrl(@Url String url);

    @GET
    Call<ResponseBody> getUrl(@Url String url);

    @GET
    Call<ResponseBody> getFileUrl(@Url String url);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postFormData(@Url String url, @Field("data") String fileData);

    @GET
    Call<ResponseBody> getPageUrl(@Url String url);
}
