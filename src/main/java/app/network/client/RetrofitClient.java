package app.network.client;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit of the CMS services (JSON-RPC POSTs to a full @Url, so the base URL is a
 * placeholder). The config's CMS timeout, in seconds, applies to the clients made after it is set.
 */
public enum RetrofitClient {

    INSTANCE;

    private static final String BASE_URL = "http://localhost/";

    private int timeout = 20;
    private Retrofit retrofit;

    public synchronized Retrofit getRetrofit(Interceptor interceptor) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers arrive on the main thread, as Retrofit's Android platform delivers them.
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
        retrofit = null;
    }
}
