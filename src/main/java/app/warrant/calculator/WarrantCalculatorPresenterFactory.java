package app.warrant.calculator;

import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.warrant.repository.MakSymbolRepository;
import app.warrant.repository.WarrantSymbolRepository;

import i.c.e_2;

import j.a.a_2;

/**
 * Each get() call asks every provider for its value and builds a new
 * WarrantCalculatorPresenterImpl from the three results.
 */
public final class WarrantCalculatorPresenterFactory implements e_2<WarrantCalculatorPresenterImpl> {

  private final a_2<WarrantSymbolRepository> warrantServiceProvider;

  private final a_2<MakSymbolRepository> symbolServiceProvider;

  private final a_2<SymbolCacheManager> symbolCacheProvider;

  public WarrantCalculatorPresenterFactory(a_2<WarrantSymbolRepository> warrantServiceProvider,
      a_2<MakSymbolRepository> symbolServiceProvider,
      a_2<SymbolCacheManager> symbolCacheProvider) {
    this.warrantServiceProvider = warrantServiceProvider;
    this.symbolServiceProvider = symbolServiceProvider;
    this.symbolCacheProvider = symbolCacheProvider;
  }

  @Override
  public WarrantCalculatorPresenterImpl get() {
    return newInstance(warrantServiceProvider.get(), symbolServiceProvider.get(), symbolCacheProvider.get());
  }

  /**
   * Static creator, equivalent to calling the constructor.
   */
  public static WarrantCalculatorPresenterFactory create(
      a_2<WarrantSymbolRepository> warrantServiceProvider,
      a_2<MakSymbolRepository> symbolServiceProvider,
      a_2<SymbolCacheManager> symbolCacheProvider
  ) {
    return new WarrantCalculatorPresenterFactory(warrantServiceProvider, symbolServiceProvider, symbolCacheProvider);
  }

  /**
   * Builds the presenter directly from dependencies already at hand, without going through the
   * providers.
   */
  public static WarrantCalculatorPresenterImpl newInstance(WarrantSymbolRepository warrantService,
      MakSymbolRepository symbolService, SymbolCacheManager symbolCache) {
    return new WarrantCalculatorPresenterImpl(warrantService, symbolService, symbolCache);
  }
}
