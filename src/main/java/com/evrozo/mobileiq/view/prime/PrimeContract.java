package com.evrozo.mobileiq.view.prime;

/**
 * Component that injects the dependencies of {@link PrimePresenterHost}.
 */
public interface PrimeContract {

    /**
     * Called from the PrimePresenterHost constructor to fill its dependencies.
     */
    void inject(PrimePresenterHost presenter);

    /**
     * Supplies the component instance.
     */
    interface ViewProvider {
        PrimeContract builder();
    }

}
