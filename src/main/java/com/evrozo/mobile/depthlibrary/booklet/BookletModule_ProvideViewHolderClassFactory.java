package com.evrozo.mobile.depthlibrary.booklet;

import dagger.internal.Preconditions;

public final class BookletModule_ProvideViewHolderClassFactory {

   /**
    * Returns the factory's view holder class, after passing it to Preconditions.checkNotNullFromProvides.
    */
   public static Class<BookletAdapterViewHolder> provideViewHolderClass(BookletAdapterFactory adapterFactory) {
    Class<BookletAdapterViewHolder> viewHolderClass = adapterFactory.getViewHolderClass();
    Preconditions.checkNotNullFromProvides(viewHolderClass);
    return viewHolderClass;
  }
}
