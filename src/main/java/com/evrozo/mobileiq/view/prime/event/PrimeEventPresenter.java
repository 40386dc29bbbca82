/*
 * Presenter for the prime events screen. It injects its own dependencies during construction
 * through the application component's prime event builder.
 */
package com.evrozo.mobileiq.view.prime.event;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.prime.view.primeevent.PrimeEventsPresenter;
import com.evrozo.prime.view.primeevent.PrimeEventView;
import com.belmenex.dumrul.rest.models.MAKSymbol;

public class PrimeEventPresenter extends PrimeEventsPresenter<PrimeEventView, PrimeLicenceMessageView> {

    /**
     * The application component must be ready before any instance is created, since the
     * constructor reaches it statically.
     */
    public PrimeEventPresenter() {
        BaseApplication.getAppComponent()
                .primeEventComponentBuilder()
                .build()
                .inject(this);
    }

    @Override
    public int getEventLimit(MAKSymbol updated) {
        // Returns the parent's limit unchanged.
        return super.getEventLimit(updated);
    }
}
