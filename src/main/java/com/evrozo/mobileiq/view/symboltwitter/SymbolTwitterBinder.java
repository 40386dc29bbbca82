package com.evrozo.mobileiq.view.symboltwitter;

// Sets the injected presenter on the fragment.
public final class SymbolTwitterBinder {
    /**
     * The presenter field is package-private, so this binder must stay in the same package.
     */
    public static void bindPresenter(SymbolTwitterFragment fragment, SymbolTwitterPresenter p) {
        fragment.presenter = p;
    }
}
