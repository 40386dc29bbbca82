/*
 * Dagger factory that builds ListPresenterImpl from a NotificationRepository provider; get() asks
 * the provider for a repository and returns a new presenter on every call.
 */
package app.moneyflow.list;

import javax.inject.Provider;
import app.auth.session.NotificationRepository;

import dagger.internal.Factory;

public final class ListPresenterFactory implements Factory<ListPresenterImpl> {
    private final Provider<NotificationRepository> repositoryProvider;

    public ListPresenterFactory(Provider<NotificationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ListPresenterImpl get() {
        return create(repositoryProvider.get());
    }

    /**
     * Static path for callers that already hold a repository, bypassing the provider.
     */
    public static ListPresenterImpl create(NotificationRepository repository) {
        return new ListPresenterImpl(repository);
    }
}
