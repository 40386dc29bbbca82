/*
 * Builds one Retrofit per base URL and caches it in the single enum instance. getRetrofit checks
 * the cache under a lock and calls createRetrofit only on a miss, so the interceptor and timeout
 * in effect at that moment stay fixed for that instance. setTimeout empties the cache so later
 * calls rebuild.
 */
package app.di.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public enum RetrofitProvider {

    INSTANCE;

    private static final String DUMMY_URL = "http://localhost/";

    /**
     * Seconds, applied to connect, read and write; 20 until setTimeout changes it.
     */
    private int timeout = 20;

    private final Map<String, Retrofit> baseUrlRetrofitMap;

    RetrofitProvider() {
        baseUrlRetrofitMap = new HashMap<>();
    }

    private Retrofit createRetrofit(
            String baseUrl,
            Interceptor interceptor
    ) {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor);
        // A null base URL builds against the placeholder but is cached under the null key.
        if (baseUrl == null) {
            baseUrl = DUMMY_URL;
        }


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        gsonBuilder.setDateFormat("EEE MMM dd HH:mm:ss Z yyyy");

        Gson gson = gsonBuilder.create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient.build());
        // Retrofit tries converters in order, so String and primitive bodies go to scalars and
        // everything else to Gson.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // Answers arrive on the main thread, as Retrofit's Android platform delivers them.
        retrofitBuilder.callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));

        return retrofitBuilder.build();
    }

    public Retrofit getRetrofit(
            String baseUrl,
            Interceptor interceptor
    ) {
        // INSTANCE is this enum, so lookup, build and setTimeout's clear share one lock and never
        // interleave.
        synchronized (RetrofitProvider.INSTANCE) {
            Retrofit retrofit = baseUrlRetrofitMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = createRetrofit(baseUrl, interceptor);
                baseUrlRetrofitMap.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }

    public Retrofit getDefaultRetrofit(Interceptor interceptor) {
        return getRetrofit(DUMMY_URL, interceptor);
    }

    public void setTimeout(int timeout) {
        synchronized (RetrofitProvider.INSTANCE) {
            // Instances already handed out keep their old timeout; only ones built after this use
            // the new value.
            baseUrlRetrofitMap.clear();
            this.timeout = timeout;
        }
    }
}
