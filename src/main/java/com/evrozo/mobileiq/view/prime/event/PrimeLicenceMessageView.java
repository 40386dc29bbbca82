/*
 * Prime event model whose only override supplies the localized "prime licence not found" text. It
 * reads that text from resources through the context passed to the constructor.
 */
package com.evrozo.mobileiq.view.prime.event;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.primeevent.PrimeEventModel;

public final class PrimeLicenceMessageView extends PrimeEventModel {

    public PrimeLicenceMessageView(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String getPrimeLicenceNotFound() {
        String primeLicenceNotFound = getContext().getString(R.string.str_not_found_prime_licence);
        return primeLicenceNotFound;
    }
}
