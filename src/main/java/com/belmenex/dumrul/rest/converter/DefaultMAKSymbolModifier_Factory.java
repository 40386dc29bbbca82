/*
 * Supplies DefaultMAKSymbolModifier instances; create always returns one shared factory, but every
 * get builds a new modifier.
 */
package com.belmenex.dumrul.rest.converter;

import dagger.internal.Factory;

public final class DefaultMAKSymbolModifier_Factory implements Factory<DefaultMAKSymbolModifier> {
  @Override
  public DefaultMAKSymbolModifier get() {
    return newInstance();
  }

  public static DefaultMAKSymbolModifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultMAKSymbolModifier newInstance() {
    return new DefaultMAKSymbolModifier();
  }

  /**
   * The holder class creates the shared factory lazily and thread-safely on first use of create.
   */
  private static final class InstanceHolder {
    private static final DefaultMAKSymbolModifier_Factory INSTANCE = new DefaultMAKSymbolModifier_Factory();
  }
}
