/*
 * Dagger factory that builds NotificationRepository from thirteen providers, one per constructor
 * argument. The providers are stored when the factory is made and resolved only inside get(),
 * which pulls one instance from each and passes them to newInstance in constructor order. Each
 * get() call constructs a new repository; whether its interactions are new or shared depends on
 * how their providers are scoped. create wraps the constructor, and newInstance builds a
 * repository straight from ready instances.
 */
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
 * Implements Dagger's Factory, so it can be used wherever a Provider of NotificationRepository is
 * needed.
 */
public final class NotificationRepositoryProvider implements Factory<NotificationRepository> {
    /**
     * One field per repository dependency; none is dereferenced until get() runs.
     */
    private final Provider<SessionInteraction> sessionInteractionProvider;

    private final Provider<NotificationInteraction> notificationInteractionProvider;

    private final Provider<EmailInteraction> emailInteractionProvider;

    private final Provider<PasswordInteraction> passwordInteractionProvider;

    private final Provider<LogoutInteraction> logoutInteractionProvider;

    private final Provider<RegisterPushTokenInteraction> registerPushTokenInteractionProvider;

    private final Provider<CustomerInfoInteraction> customerInfoInteractionProvider;

    private final Provider<AddressInteraction> addressInteractionProvider;

    private final Provider<UpdateWatchlistInteraction> updateWatchlistInteractionProvider;

    private final Provider<ContactInteraction> contactInteractionProvider;

    private final Provider<RemoveFromWatchlistInteraction> removeFromWatchlistInteractionProvider;

    private final Provider<DeviceInteraction> deviceInteractionProvider;

    private final Provider<ConfigManager> configManagerProvider;

    /**
     * Only stores the providers; no provider is called here, so building the factory creates no
     * interactions.
     */
    public NotificationRepositoryProvider(Provider<SessionInteraction> sessionInteractionProvider, Provider<NotificationInteraction> notificationInteractionProvider, Provider<EmailInteraction> emailInteractionProvider, Provider<PasswordInteraction> passwordInteractionProvider, Provider<LogoutInteraction> logoutInteractionProvider, Provider<RegisterPushTokenInteraction> registerPushTokenInteractionProvider, Provider<CustomerInfoInteraction> customerInfoInteractionProvider, Provider<AddressInteraction> addressInteractionProvider, Provider<UpdateWatchlistInteraction> updateWatchlistInteractionProvider, Provider<ContactInteraction> contactInteractionProvider, Provider<RemoveFromWatchlistInteraction> removeFromWatchlistInteractionProvider, Provider<DeviceInteraction> deviceInteractionProvider, Provider<ConfigManager> configManagerProvider) {
        this.sessionInteractionProvider = sessionInteractionProvider;
        this.notificationInteractionProvider = notificationInteractionProvider;
        this.emailInteractionProvider = emailInteractionProvider;
        this.passwordInteractionProvider = passwordInteractionProvider;
        this.logoutInteractionProvider = logoutInteractionProvider;
        this.registerPushTokenInteractionProvider = registerPushTokenInteractionProvider;
        this.customerInfoInteractionProvider = customerInfoInteractionProvider;
        this.addressInteractionProvider = addressInteractionProvider;
        this.updateWatchlistInteractionProvider = updateWatchlistInteractionProvider;
        this.contactInteractionProvider = contactInteractionProvider;
        this.removeFromWatchlistInteractionProvider = removeFromWatchlistInteractionProvider;
        this.deviceInteractionProvider = deviceInteractionProvider;
        this.configManagerProvider = configManagerProvider;
    }

    /**
     * Static form of the constructor with the same argument order; it adds no caching, so each
     * call returns a separate factory.
     */
    public static NotificationRepositoryProvider create(Provider<SessionInteraction> sessionInteractionProvider, Provider<NotificationInteraction> notificationInteractionProvider, Provider<EmailInteraction> emailInteractionProvider, Provider<PasswordInteraction> passwordInteractionProvider, Provider<LogoutInteraction> logoutInteractionProvider, Provider<RegisterPushTokenInteraction> registerPushTokenInteractionProvider, Provider<CustomerInfoInteraction> customerInfoInteractionProvider, Provider<AddressInteraction> addressInteractionProvider, Provider<UpdateWatchlistInteraction> updateWatchlistInteractionProvider, Provider<ContactInteraction> contactInteractionProvider, Provider<RemoveFromWatchlistInteraction> removeFromWatchlistInteractionProvider, Provider<DeviceInteraction> deviceInteractionProvider, Provider<ConfigManager> configManagerProvider) {
        return new NotificationRepositoryProvider(sessionInteractionProvider, notificationInteractionProvider, emailInteractionProvider, passwordInteractionProvider, logoutInteractionProvider, registerPushTokenInteractionProvider, customerInfoInteractionProvider, addressInteractionProvider, updateWatchlistInteractionProvider, contactInteractionProvider, removeFromWatchlistInteractionProvider, deviceInteractionProvider, configManagerProvider);
    }

    /**
     * Bypasses the providers and passes the given instances straight to the repository
     * constructor, in the order session, notification, email, password, logout, push token,
     * customer info, address, update watchlist, contact, remove from watchlist, device, config.
     */
    public static NotificationRepository newInstance(SessionInteraction sessionInteraction, NotificationInteraction notificationInteraction, EmailInteraction emailInteraction, PasswordInteraction passwordInteraction, LogoutInteraction logoutInteraction, RegisterPushTokenInteraction registerPushTokenInteraction, CustomerInfoInteraction customerInfoInteraction, AddressInteraction addressInteraction, UpdateWatchlistInteraction updateWatchlistInteraction, ContactInteraction contactInteraction, RemoveFromWatchlistInteraction removeFromWatchlistInteraction, DeviceInteraction deviceInteraction, ConfigManager configManager) {
        return new NotificationRepository(sessionInteraction, notificationInteraction, emailInteraction, passwordInteraction, logoutInteraction, registerPushTokenInteraction, customerInfoInteraction, addressInteraction, updateWatchlistInteraction, contactInteraction, removeFromWatchlistInteraction, deviceInteraction, configManager);
    }

    /**
     * Calls every provider exactly once per invocation, in constructor order, so a provider that
     * throws stops construction before any repository exists.
     */
    @Override
    public NotificationRepository get() {
        return newInstance(sessionInteractionProvider.get(), notificationInteractionProvider.get(), emailInteractionProvider.get(), passwordInteractionProvider.get(), logoutInteractionProvider.get(), registerPushTokenInteractionProvider.get(), customerInfoInteractionProvider.get(), addressInteractionProvider.get(), updateWatchlistInteractionProvider.get(), contactInteractionProvider.get(), removeFromWatchlistInteractionProvider.get(), deviceInteractionProvider.get(), configManagerProvider.get());
    }
}
