/*
 * Dagger factory that builds a new NotificationListPresenterImpl on each get, taking the
 * repository and logger from its providers at that moment.
 */
package notification.list;

import app.auth.session.NotificationRepository;
import app.logging.Logger;

public final class NotificationListPresenterFactory implements dagger.internal.Factory<NotificationListPresenterImpl> {
    private final javax.inject.Provider<NotificationRepository> repositoryProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public NotificationListPresenterFactory(javax.inject.Provider<NotificationRepository> repositoryProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public NotificationListPresenterImpl get() {
        return create(repositoryProvider.get(), loggerProvider.get());
    }

    /**
     * Static entry point that builds the presenter from ready-made dependencies without going
     * through providers.
     */
    public static NotificationListPresenterImpl create(NotificationRepository repository, Logger logger) {
        return new NotificationListPresenterImpl(repository, logger);
    }
}
