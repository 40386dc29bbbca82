package com.evrozo.mobile.depthlibrary.booklet;

import app.format.NumberFormatter;

import i.c.e_2;
import i.c.i_2;

public final class BookletModule_ProvideAdapterFactory implements e_2<BookletAdapter<BookletAdapterViewHolder>> {

   /**
    * Builds the adapter through the given BookletAdapterFactory. The result is passed to i_2.e
    * before it is returned.
    */
   public static BookletAdapter<BookletAdapterViewHolder> provideAdapter(BookletAdapterFactory adapterFactory, Class<BookletAdapterViewHolder> viewHolderClass, NumberFormatter numberFormatter) {
    BookletAdapter<BookletAdapterViewHolder> adapter = adapterFactory.createAdapter(viewHolderClass, numberFormatter);
    i_2.e(adapter);
    return adapter;
   }
}
