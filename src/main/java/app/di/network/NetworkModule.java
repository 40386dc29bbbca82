/*
 * Supplies network-layer objects (preferences, the default Retrofit, the application Context, the
 * connectivity service and an empty injector map) to the factory classes, which null-check each
 * result.
 */
package app.di.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class NetworkModule {

    SharedPreferences provideSharedPreferences(Context context) {
        // Only this app can read the file.
        return context.getSharedPreferences("com.evrozo.mobile.framework.sharedpref", Context.MODE_PRIVATE);
    }

    Retrofit provideRetrofit(Interceptor basicAuthInterceptor) {
        // Repeated calls share one cached Retrofit, built with the interceptor passed first.
        return RetrofitProvider.INSTANCE.getDefaultRetrofit(basicAuthInterceptor);
    }

    Context provideContext(Application application) {
        return application.getApplicationContext();
    }

    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    Map<String, dagger.android.AndroidInjector<Object>> createProviderMap() {
        // Each call returns a new, empty map.
        return new HashMap<>();
    }
}
