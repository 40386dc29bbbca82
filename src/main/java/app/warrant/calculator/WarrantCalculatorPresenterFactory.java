/*
 * Dagger-style factory that builds WarrantCalculatorPresenterImpl from three providers: the
 * warrant symbol repository, the symbol repository and the symbol cache.
 */
package app.warrant.calculator;

import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.warrant.repository.MakSymbolRepository;
import app.warrant.repository.WarrantSymbolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarrantCalculatorPresenterFactory implements Factory<WarrantCalculatorPresenterImpl> {

  private final Provider<WarrantSymbolRepository> warrantServiceProvider;

  private final Provider<MakSymbolRepository> symbolServiceProvider;

  private final Provider<SymbolCacheManager> symbolCacheProvider;

  public WarrantCalculatorPresenterFactory(Provider<WarrantSymbolRepository> warrantServiceProvider,
      Provider<MakSymbolRepository> symbolServiceProvider,
      Provider<SymbolCacheManager> symbolCacheProvider) {
    this.warrantServiceProvider = warrantServiceProvider;
    this.symbolServiceProvider = symbolServiceProvider;
    this.symbolCacheProvider = symbolCacheProvider;
  }

  @Override
  public WarrantCalculatorPresenterImpl get() {
    return newInstance(warrantServiceProvider.get(), symbolServiceProvider.get(), symbolCacheProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static WarrantCalculatorPresenterFactory create(
      Provider<WarrantSymbolRepository> warrantServiceProvider,
      Provider<MakSymbolRepository> symbolServiceProvider,
      Provider<SymbolCacheManager> symbolCacheProvider
  ) {
    return new WarrantCalculatorPresenterFactory(warrantServiceProvider, symbolServiceProvider, symbolCacheProvider);
  }

  /**
   * Builds a presenter directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static WarrantCalculatorPresenterImpl newInstance(WarrantSymbolRepository warrantService,
      MakSymbolRepository symbolService, SymbolCacheManager symbolCache) {
    return new WarrantCalculatorPresenterImpl(warrantService, symbolService, symbolCache);
  }
}
