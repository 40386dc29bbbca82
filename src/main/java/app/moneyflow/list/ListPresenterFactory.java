package app.moneyflow.list;

import app.auth.session.NotificationRepository;

import dagger.internal.Factory;

/**
 * Each create call builds a new presenter around the given repository.
 */
public final class ListPresenterFactory implements Factory<ListPresenterImpl> {
    public static ListPresenterImpl create(NotificationRepository repository) {
        return new ListPresenterImpl(repository);
    }
}
