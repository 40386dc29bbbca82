package app.auth.session;

import app.interactions.account.AddressInteraction;
import app.interactions.account.ContactInteraction;
import app.interactions.account.CustomerInfoInteraction;
import app.interactions.account.DeviceInteraction;
import app.interactions.account.EmailInteraction;
import app.interactions.account.LogoutInteraction;
import app.interactions.account.NotificationInteraction;
import app.interactions.account.PasswordInteraction;
import app.interactions.account.RegisterPushTokenInteraction;
import app.interactions.account.RemoveFromWatchlistInteraction;
import app.interactions.account.SessionInteraction;
import app.interactions.account.UpdateWatchlistInteraction;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NotificationRepository. Every get() builds a new repository and calls each of
 * the thirteen providers once. Nothing is deferred or cached here.
 */
public final class NotificationRepositoryProvider implements Factory<NotificationRepository> {
    /**
     * Provider names do not match the repository fields they feed. listApiProvider supplies
     * readApi, deleteApiProvider supplies messageApi and readApiProvider supplies deleteApi.
     * Follow the types, not the names.
     */
    private final Provider<SessionInteraction> listApiProvider;

    private final Provider<NotificationInteraction> deleteApiProvider;

    private final Provider<EmailInteraction> readApiProvider;

    private final Provider<PasswordInteraction> sendApiProvider;

    private final Provider<LogoutInteraction> clearApiProvider;

    private final Provider<RegisterPushTokenInteraction> sessionApiProvider;

    private final Provider<CustomerInfoInteraction> feedbackApiProvider;

    private final Provider<AddressInteraction> settingsApiProvider;

    private final Provider<UpdateWatchlistInteraction> bulkApiProvider;

    private final Provider<ContactInteraction> logApiProvider;

    private final Provider<RemoveFromWatchlistInteraction> trashApiProvider;

    private final Provider<DeviceInteraction> summaryApiProvider;

    private final Provider<ConfigManager> sessionProvider;

    public NotificationRepositoryProvider(Provider<SessionInteraction> listApiProvider, Provider<NotificationInteraction> deleteApiProvider, Provider<EmailInteraction> readApiProvider, Provider<PasswordInteraction> sendApiProvider, Provider<LogoutInteraction> clearApiProvider, Provider<RegisterPushTokenInteraction> sessionApiProvider, Provider<CustomerInfoInteraction> feedbackApiProvider, Provider<AddressInteraction> settingsApiProvider, Provider<UpdateWatchlistInteraction> bulkApiProvider, Provider<ContactInteraction> logApiProvider, Provider<RemoveFromWatchlistInteraction> trashApiProvider, Provider<DeviceInteraction> summaryApiProvider, Provider<ConfigManager> sessionProvider) {
        this.listApiProvider = listApiProvider;
        this.deleteApiProvider = deleteApiProvider;
        this.readApiProvider = readApiProvider;
        this.sendApiProvider = sendApiProvider;
        this.clearApiProvider = clearApiProvider;
        this.sessionApiProvider = sessionApiProvider;
        this.feedbackApiProvider = feedbackApiProvider;
        this.settingsApiProvider = settingsApiProvider;
        this.bulkApiProvider = bulkApiProvider;
        this.logApiProvider = logApiProvider;
        this.trashApiProvider = trashApiProvider;
        this.summaryApiProvider = summaryApiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static NotificationRepositoryProvider create(Provider<SessionInteraction> listApiProvider, Provider<NotificationInteraction> deleteApiProvider, Provider<EmailInteraction> readApiProvider, Provider<PasswordInteraction> sendApiProvider, Provider<LogoutInteraction> clearApiProvider, Provider<RegisterPushTokenInteraction> sessionApiProvider, Provider<CustomerInfoInteraction> feedbackApiProvider, Provider<AddressInteraction> settingsApiProvider, Provider<UpdateWatchlistInteraction> bulkApiProvider, Provider<ContactInteraction> logApiProvider, Provider<RemoveFromWatchlistInteraction> trashApiProvider, Provider<DeviceInteraction> summaryApiProvider, Provider<ConfigManager> sessionProvider) {
        return new NotificationRepositoryProvider(listApiProvider, deleteApiProvider, readApiProvider, sendApiProvider, clearApiProvider, sessionApiProvider, feedbackApiProvider, settingsApiProvider, bulkApiProvider, logApiProvider, trashApiProvider, summaryApiProvider, sessionProvider);
    }

    /**
     * Arguments go to the NotificationRepository constructor in its parameter order, which differs
     * from that class's field declaration order.
     */
    public static NotificationRepository newInstance(SessionInteraction readApi, NotificationInteraction messageApi, EmailInteraction deleteApi, PasswordInteraction sendApi, LogoutInteraction clearApi, RegisterPushTokenInteraction notificationApi, CustomerInfoInteraction feedbackApi, AddressInteraction settingsApi, UpdateWatchlistInteraction groupApi, ContactInteraction logApi, RemoveFromWatchlistInteraction bulkApi, DeviceInteraction reportApi, ConfigManager sessionStore) {
        return new NotificationRepository(readApi, messageApi, deleteApi, sendApi, clearApi, notificationApi, feedbackApi, settingsApi, groupApi, logApi, bulkApi, reportApi, sessionStore);
    }

    @Override
    public NotificationRepository get() {
        // Arguments are passed by position. Because all thirteen parameter types differ, passing
        // them out of order fails to compile instead of miswiring an interaction.
        return newInstance(listApiProvider.get(), deleteApiProvider.get(), readApiProvider.get(), sendApiProvider.get(), clearApiProvider.get(), sessionApiProvider.get(), feedbackApiProvider.get(), settingsApiProvider.get(), bulkApiProvider.get(), logApiProvider.get(), trashApiProvider.get(), summaryApiProvider.get(), sessionProvider.get());
    }
}
