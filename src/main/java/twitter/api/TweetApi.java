/*
 * Retrofit interface for three requests that each take a full URL: a GET returning the raw body, a
 * form POST returning a Timeline, and a form POST that sends only a mode field.
 */
package twitter.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import twitter.model.Timeline;

public interface TweetApi {
    @GET
    Call<ResponseBody> getRaw(@Url String url);

    @FormUrlEncoded
    @POST
    Call<Timeline> postTweets(@Url String url, @Field("mode") String mode,
                                     @Field("method") String method,
                                     @Field("symbol") String symbol,
                                     @Field("key") String key);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postMode(@Url String url, @Field("mode") String mode);
}
