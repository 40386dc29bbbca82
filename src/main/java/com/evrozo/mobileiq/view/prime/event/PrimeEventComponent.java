/*
 * Component that injects a PrimeEventPresenter. Its Builder is what the presenter's constructor
 * uses to create it.
 */
package com.evrozo.mobileiq.view.prime.event;

public interface PrimeEventComponent {

    void inject(PrimeEventPresenter presenter);

    interface Builder {

        PrimeEventComponent build();
    }
}
