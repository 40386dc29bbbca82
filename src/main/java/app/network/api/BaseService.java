/*
 * Lets subclasses obtain a Retrofit implementation of an API interface, built by
 * RetrofitClientFactory for the given endpoint.
 */
package app.network.api;

import app.bridge.RetrofitClientFactory;

public abstract class BaseService {
    protected <W> W createService(Class<W> serviceClass, String endpoint) {
        return RetrofitClientFactory.INSTANCE.getRetrofit(endpoint).create(serviceClass);
    }
}
