package com.evrozo.mobile.depthlibrary.booklet;

import i.c.e_2;
import i.c.i_2;

public final class BookletModule_ProvideViewHolderClassFactory implements e_2<Class<BookletAdapterViewHolder>> {

   /**
    * Returns the factory's view holder class, after passing it to i_2.e.
    */
   public static Class<BookletAdapterViewHolder> provideViewHolderClass(BookletAdapterFactory adapterFactory) {
    Class<BookletAdapterViewHolder> viewHolderClass = adapterFactory.getViewHolderClass();
    i_2.e(viewHolderClass);
    return viewHolderClass;
  }
}
