/*
 * Resource model for event screens; subclasses supply the message text shown when no prime licence
 * is found.
 */
package com.evrozo.prime.view.primeevent;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

public abstract class PrimeEventModel extends BusinessResources {
    public PrimeEventModel(Context context) {
        super(context);
    }

    public abstract String getPrimeLicenceNotFound();
}
