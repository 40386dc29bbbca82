/*
 * Dagger factory for the detail presenter: each get call builds a new OrderPagePresenterImpl with
 * the CompanyLoginManager its provider returns at that moment. create wraps a provider, and
 * newInstance takes a ready manager.
 */
package app.order.pages;

import app.auth.session.CompanyLoginManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderPagePresenterFactory implements Factory<OrderPagePresenterImpl> {


    private final Provider<CompanyLoginManager> provider;

    public OrderPagePresenterFactory(Provider<CompanyLoginManager> provider) {

        this.provider = provider;
    }

    public static OrderPagePresenterFactory create(Provider<CompanyLoginManager> provider) {
        return new OrderPagePresenterFactory(provider);
    }

    public static OrderPagePresenterImpl newInstance(CompanyLoginManager companyLoginManager) {
        return new OrderPagePresenterImpl(companyLoginManager);
    }

    @Override
    public OrderPagePresenterImpl get() {
        return newInstance(provider.get());
    }
}
