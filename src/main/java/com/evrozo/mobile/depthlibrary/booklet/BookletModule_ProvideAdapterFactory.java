package com.evrozo.mobile.depthlibrary.booklet;

import app.format.NumberFormatter;

import dagger.internal.Preconditions;

public final class BookletModule_ProvideAdapterFactory {

   /**
    * Builds the adapter through the given BookletAdapterFactory. The result is passed to Preconditions.checkNotNullFromProvides
    * before it is returned.
    */
   public static BookletAdapter<BookletAdapterViewHolder> provideAdapter(BookletAdapterFactory adapterFactory, Class<BookletAdapterViewHolder> viewHolderClass, NumberFormatter numberFormatter) {
    BookletAdapter<BookletAdapterViewHolder> adapter = adapterFactory.createAdapter(viewHolderClass, numberFormatter);
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
   }
}
