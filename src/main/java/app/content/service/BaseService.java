/*
 * Base for services: keeps the injected Retrofit and turns API interfaces into callable proxies.
 */
package app.content.service;

import retrofit2.Retrofit;

abstract class BaseService {

	Retrofit retrofit;

	BaseService(Retrofit retrofit) {
		this.retrofit = retrofit;
	}

	protected <T> T createApi(Class<T> clazz) {
		return retrofit.create(clazz);
	}
}
