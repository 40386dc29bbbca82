/*
 * A Dagger factory that produces CalculatorPresenterImpl instances. Each get call pulls a
 * repository and a symbol cache from the providers and builds a new presenter, so nothing is
 * cached here. create and newInstance are static entry points for building the factory or a
 * presenter directly.
 */
package warrant.calculator.ui;

import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.warrant.repository.WarrantCalculatorRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CalculatorPresenterFactory implements Factory<CalculatorPresenterImpl> {
  /**
   * The providers are queried on each get call, not at construction.
   */
  private final Provider<WarrantCalculatorRepository> repositoryProvider;

  private final Provider<SymbolCacheManager> symbolCacheProvider;

  public CalculatorPresenterFactory(Provider<WarrantCalculatorRepository> repositoryProvider,
      Provider<SymbolCacheManager> symbolCacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.symbolCacheProvider = symbolCacheProvider;
  }

  public static CalculatorPresenterFactory create(
      Provider<WarrantCalculatorRepository> repositoryProvider,
      Provider<SymbolCacheManager> symbolCacheProvider) {
    return new CalculatorPresenterFactory(repositoryProvider, symbolCacheProvider);
  }

  public static CalculatorPresenterImpl newInstance(WarrantCalculatorRepository repository,
      SymbolCacheManager cacheManager) {
    return new CalculatorPresenterImpl(repository, cacheManager);
  }

  @Override
  public CalculatorPresenterImpl get() {
    return newInstance(repositoryProvider.get(), symbolCacheProvider.get());
  }
}
