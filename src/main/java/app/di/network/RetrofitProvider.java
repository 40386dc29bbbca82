package app.di.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import q.u;
import q.z.a.a_2;
import q.z.b.k_2;

import h.b.b.f_2;
import h.b.b.g_2;

/**
 * Single-instance enum that caches one built client per base URL.
 */
public enum RetrofitProvider {

    INSTANCE;

    private static final String DUMMY_URL = "http://localhost/";

    /**
     * In seconds, applied separately to connect, read and write.
     */
    private int timeout = 20;

    private final Map<String, u> baseUrlRetrofitMap;

    RetrofitProvider() {
        baseUrlRetrofitMap = new HashMap<>();
    }

    /**
     * The interceptor is only used here, so a cached entry keeps the interceptor of whoever built
     * it first.
     */
    private u createRetrofit(
            String baseUrl,
            Interceptor interceptor
    ) {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor);
        // A null URL is built with the placeholder but cached under the null key, apart from the
        // DUMMY_URL entry.
        if (baseUrl == null) {
            baseUrl = DUMMY_URL;
        }


        g_2 gsonBuilder = new g_2();
        gsonBuilder.e();
        gsonBuilder.d("EEE MMM dd HH:mm:ss Z yyyy");

        f_2 gson = gsonBuilder.b();

        u.b retrofitBuilder = new u.b();
        retrofitBuilder.b(baseUrl);
        retrofitBuilder.g(okHttpClient.build());
        retrofitBuilder.a(k_2.a());
        retrofitBuilder.a(a_2.a(gson));

        return retrofitBuilder.d();
    }

    public u getRetrofit(
            String baseUrl,
            Interceptor interceptor
    ) {
        // Locking keeps two threads from each building a client for the same URL.
        synchronized (RetrofitProvider.INSTANCE) {
            u retrofit = baseUrlRetrofitMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = createRetrofit(baseUrl, interceptor);
                baseUrlRetrofitMap.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }

    public u getDefaultRetrofit(Interceptor interceptor) {
        return getRetrofit(DUMMY_URL, interceptor);
    }

    /**
     * Clearing makes the next getRetrofit rebuild with the new value; instances already handed out
     * keep their old timeouts.
     */
    public void setTimeout(int timeout) {
        baseUrlRetrofitMap.clear();
        this.timeout = timeout;
    }
}
