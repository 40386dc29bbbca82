/*
 * Supplies the view holder class and builds the BookletAdapter;
 * BookletModule_ProvideViewHolderClassFactory and BookletModule_ProvideAdapterFactory call these
 * to get both.
 */
package com.evrozo.mobile.depthlibrary.booklet;

import app.format.NumberFormatter;

public class BookletAdapterFactory {

    public Class<BookletAdapterViewHolder> getViewHolderClass() {
        return BookletAdapterViewHolder.class;
    }

    /**
     * Creates the adapter for {@link BookletPresenter}.
     */
    public BookletAdapter<BookletAdapterViewHolder> createAdapter(Class<BookletAdapterViewHolder> viewHolderClass, NumberFormatter formatter) {
        return new BookletAdapter<>(viewHolderClass, formatter);
    }

}
