package app.moneyflow.list;

import app.auth.session.NotificationRepository;

import i.c.e_2;

/**
 * Each create call builds a new presenter around the given repository.
 */
public final class ListPresenterFactory implements e_2<ListPresenterImpl> {
    public static ListPresenterImpl create(NotificationRepository repository) {
        return new ListPresenterImpl(repository);
    }
}
