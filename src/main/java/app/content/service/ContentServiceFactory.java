/*
 * Dagger factory that builds a ContentService from the provider's Retrofit; its public static
 * helpers expose the package-private constructor.
 */
package app.content.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContentServiceFactory implements Factory<ContentService> {
	private final Provider<Retrofit> retrofitProvider;

	public ContentServiceFactory(Provider<Retrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public ContentService get() {
		// The provider is queried on each get(), and no instance is cached here.
		return newInstance(retrofitProvider.get());
	}

	public static ContentServiceFactory create(Provider<Retrofit> retrofitProvider) {
		return new ContentServiceFactory(retrofitProvider);
	}

	public static ContentService newInstance(Retrofit retrofit) {
		return new ContentService(retrofit);
	}
}
