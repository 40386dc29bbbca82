/*
 * Dagger factory for Retrofit: get() takes an Interceptor from its provider and hands it to
 * NetworkModule.provideRetrofit, which goes through the RetrofitProvider cache.
 */
package app.di.network;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitFactory
  implements Factory<Retrofit>
{
  private final Provider<Interceptor> interceptorProvider;
  private final NetworkModule module;

  public RetrofitFactory(NetworkModule module, Provider<Interceptor> interceptorProvider)
  {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Interceptor> interceptorProvider)
  {
    return new RetrofitFactory(module, interceptorProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule module, Interceptor interceptor)
  {
    Retrofit retrofit = module.provideRetrofit(interceptor);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get()
  {
    // A new interceptor is requested on every call, but once the placeholder-URL entry exists, the
    // cached Retrofit keeps its first interceptor.
    return proxyProvideRetrofit(this.module, this.interceptorProvider.get());
  }
}
