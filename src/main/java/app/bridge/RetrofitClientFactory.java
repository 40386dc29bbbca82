/*
 * Builds and caches one Retrofit client per base url, each backed by an OkHttp client with
 * timeouts, optional interceptors and a TLS setup chosen by whether BridgeSession is in demo mode.
 * getRetrofit looks up or builds under a lock on the enum constant, and the setters take the same
 * lock and empty the cache, so clients built afterwards use the new value while Retrofit objects
 * already handed out keep their old settings. buildRetrofit wires the converters and callback
 * executor, then gets its transport from buildOkHttpClient.
 */
package app.bridge;

import android.util.Log;

import com.belmenex.bridgemodule.data.models.suggestion.SuggestionItem;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import app.request.deserializers.ActionColorDeserializer;
import app.request.deserializers.LicenseStatusTypeDeserializer;
import app.request.deserializers.NotificationStatusDeserializer;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum RetrofitClientFactory {

	INSTANCE;

	private final Map<String, Retrofit> instanceMap = new HashMap<>();

	private String encoding;

	private Interceptor loggingInterceptor;

	private Interceptor headerInterceptor;

	private Interceptor addCookiesInterceptor;

	private Interceptor receivedCookiesInterceptor;

	private int readTimeout = 20;

	private int connectionTimeout = 20;

	public Retrofit getRetrofit( final String url ) {
		synchronized( RetrofitClientFactory.INSTANCE ) {
			Retrofit retrofit = instanceMap.get( url );
			// If buildRetrofit throws, put is never reached, so the url stays uncached and the
			// next call tries again.
			if ( retrofit == null ) {
				retrofit = buildRetrofit( url );
				instanceMap.put( url, retrofit );
			}
			return retrofit;
		}
	}

	public void setLoggingInterceptor( final Interceptor loggingInterceptor ) {
		synchronized( RetrofitClientFactory.INSTANCE ) {
			// Cached clients captured the previous interceptor when built, so the map is emptied
			// to force a rebuild on the next getRetrofit.
			instanceMap.clear();
			this.loggingInterceptor = loggingInterceptor;
		}
	}

	public void setReadTimeout( final int readTimeout ) {
		synchronized( RetrofitClientFactory.INSTANCE ) {
			instanceMap.clear();
			this.readTimeout = readTimeout;
		}
	}

	/**
	 * Build retrofit for the specified url.
	 * A trailing slash is appended to the base url when missing.
	 *
	 * @param url specified endpoint of api web service
	 * @return generated retrofit instance
	 */
	private Retrofit buildRetrofit( final String url ) {
		String tempUrl = url;
		if ( !tempUrl.endsWith( "/" ) ) {
			tempUrl += "/";
		}

		final GsonBuilder gson = new GsonBuilder();
		gson.registerTypeAdapter( LicenseList.LicenseStatusType.class, new
				LicenseStatusTypeDeserializer() );
		gson.registerTypeAdapter( SuggestionItem.ActionColor.class, new ActionColorDeserializer() );
		gson.registerTypeAdapter( NotificationItem.NotificationStatus.class, new
				NotificationStatusDeserializer() );

		final Retrofit.Builder builder = new Retrofit.Builder();
		builder.baseUrl( tempUrl );
		// Retrofit asks converter factories in registration order, so String and primitive types
		// are handled by scalars and every other type falls through to Gson.
		builder.addConverterFactory( ScalarsConverterFactory.create() );
		builder.addConverterFactory( GsonConverterFactory.create( gson.create() ) );
		// Answers arrive on the main thread, as Retrofit's Android platform delivers them.
		builder.callbackExecutor( new android.os.Handler( android.os.Looper.getMainLooper() )::post );
		try {
			// The host comes from the original url. If building the client throws, the error is
			// logged and rethrown, so no instance is cached for this url.
			builder.client( buildOkHttpClient( new URL( url ).getHost() ) );
		} catch( final Exception e ) {
			Log.e( "Retrofit", e.getMessage(), e );
			throw new IllegalStateException( e );
		}

		return builder.build();
	}

	/**
	 * Build OkHttpClient for the specified host.
	 *
	 * @param url host of the api web service
	 * @return generated OkHttpClient instance
	 */
	private OkHttpClient buildOkHttpClient( final String url )
			throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

		// Both timeouts are in seconds. Interceptors run in the order added on the request and in
		// reverse on the response, so the encoding interceptor handles the final response and the
		// trailing-slash one rewrites the url last before the network.
		final OkHttpClient.Builder builder =
				new OkHttpClient.Builder().connectTimeout( connectionTimeout, TimeUnit.SECONDS )
						      .readTimeout( readTimeout, TimeUnit.SECONDS );

		if ( encoding != null && encoding.length() > 0 ) {
			builder.addInterceptor( new EncodingInterceptor( encoding ) );
		}

		if ( addCookiesInterceptor != null ) {
			builder.addInterceptor( addCookiesInterceptor );
		}

		if ( receivedCookiesInterceptor != null ) {
			builder.addInterceptor( receivedCookiesInterceptor );
		}

		if ( headerInterceptor != null ) {
			builder.addInterceptor( headerInterceptor );
		}

		if ( loggingInterceptor != null ) {
			builder.addInterceptor( loggingInterceptor );
		}

		builder.addInterceptor( new TrailingSlashInterceptor() );

		// In demo mode TrustKit supplies the socket factory and trust manager for this host and
		// the method returns early, skipping the default setup below.
		if ( BridgeSession.getInstance().isDemo() ) {
			builder.sslSocketFactory(
					com.datatheorem.android.trustkit.TrustKit.getInstance().getSSLSocketFactory( url ),
					com.datatheorem.android.trustkit.TrustKit.getInstance().getTrustManager( url ) );
			return builder.build();
		}

		final TrustManagerFactory trustManagerFactory =
				TrustManagerFactory
						.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		// A null KeyStore initializes the factory from the platform's default trust store; its
		// first trust manager is cast to X509TrustManager and paired with TlsSocketFactory.
		trustManagerFactory.init( ( KeyStore ) null );
		builder.sslSocketFactory( new TlsSocketFactory(),
				( X509TrustManager ) trustManagerFactory.getTrustManagers()[0] );
		return builder.build();
	}

	/**
	 * Removes a trailing slash from the request url.
	 */
	private static class TrailingSlashInterceptor implements Interceptor {

		@Override
		public Response intercept( final Chain chain )
				throws IOException {

			String url = chain.request().url().toString();

			if ( url.endsWith( "/" ) ) {
				final int begin = 0;
				final int end = url.length() - 1;
				url = url.substring( begin, end );
			}

			final Request request =
					chain.request().newBuilder().url( url ).build();

			return chain.proceed( request );
		}
	}

	/**
	 * Re-wraps the response body as plain text with the configured charset.
	 */
	private static class EncodingInterceptor implements Interceptor {

		private String charset;

		public EncodingInterceptor( final String charset ) {
			this.charset = charset;
		}

		@Override
		public Response intercept( final Chain chain )
				throws IOException {
			// bytes() reads the whole body into memory and closes the original, which is then
			// re-wrapped as "text/plain; charset=" plus the configured name, e.g. "UTF-8", so
			// later string decoding uses that charset.
			final Response response = chain.proceed( chain.request() );
			final MediaType contentType =
					MediaType.parse( "text/plain; charset=" + charset );
			final ResponseBody body =
					ResponseBody
							.create( contentType, response.body().bytes() );
			return response.newBuilder().body( body ).build();
		}
	}
}
