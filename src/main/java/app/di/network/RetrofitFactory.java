package app.di.network;

import okhttp3.Interceptor;

import q.u;

import i.c.e_2;
import i.c.i_2;
import j.a.a_2;

public final class RetrofitFactory
  implements e_2<u>
{
  private final a_2<Interceptor> interceptorProvider;
  private final NetworkModule module;

  public RetrofitFactory(NetworkModule module, a_2<Interceptor> interceptorProvider)
  {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public static RetrofitFactory create(NetworkModule module, a_2<Interceptor> interceptorProvider)
  {
    return new RetrofitFactory(module, interceptorProvider);
  }

  /**
   * Goes through RetrofitProvider's cache, so repeated calls share one instance per base URL.
   */
  public static u proxyProvideRetrofit(NetworkModule module, Interceptor interceptor)
  {
    u retrofit = module.provideRetrofit(interceptor);
    i_2.e(retrofit);
    return retrofit;
  }

  @Override
  public u get()
  {
    return proxyProvideRetrofit(this.module, this.interceptorProvider.get());
  }
}
