/*
 * Dagger factory for MenuPresenterImpl. get reads a LoginManager and a MenuFinder from their
 * providers and passes them to newInstance. create only wraps the two providers and builds no
 * presenter. newInstance builds a presenter directly from the given instances.
 */
package menu.ui;

import app.auth.session.LoginManager;
import app.menu.sort.MenuFinder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuPresenterFactory implements Factory<MenuPresenterImpl> {
    private final Provider<LoginManager> sessionProvider;
    private final Provider<MenuFinder> repositoryProvider;

    public MenuPresenterFactory(Provider<LoginManager> sessionProvider, Provider<MenuFinder> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MenuPresenterImpl get() {
        // Each call builds a new presenter. This class does not cache one.
        return newInstance(sessionProvider.get(), repositoryProvider.get());
    }

    public static MenuPresenterFactory create(Provider<LoginManager> sessionProvider, Provider<MenuFinder> repositoryProvider) {
        return new MenuPresenterFactory(sessionProvider, repositoryProvider);
    }

    public static MenuPresenterImpl newInstance(LoginManager sessionManager, MenuFinder repository) {
        return new MenuPresenterImpl(sessionManager, repository);
    }
}
