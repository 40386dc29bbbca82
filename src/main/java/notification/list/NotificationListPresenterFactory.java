package notification.list;

import app.auth.session.NotificationRepository;
import app.logging.Logger;

/**
 * Builds a new presenter on every call with the given repository and logger.
 */
public final class NotificationListPresenterFactory implements dagger.internal.Factory<NotificationListPresenterImpl> {

    public static NotificationListPresenterImpl create(NotificationRepository repository, Logger logger) {
        return new NotificationListPresenterImpl(repository, logger);
    }
}
