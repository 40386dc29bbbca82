/*
 * Builds BridgeRequestService instances for Dagger from four providers, one for each constructor
 * argument. get asks each provider for a value and hands the values, in constructor order, to
 * newInstance, which calls the constructor directly. create is a static shortcut for the factory's
 * own constructor and keeps the providers without calling them.
 */
package app.auth.session;

import app.usecase.PortfolioListUseCase;
import app.usecase.PortfolioSummaryUseCase;
import app.usecase.ReportsInteraction;
import app.usecase.TotalPortfolioPositionsInteraction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgeRequestServiceFactory implements Factory<BridgeRequestService> {
  private final Provider<PortfolioSummaryUseCase> portfolioSummaryUseCaseProvider;

  private final Provider<PortfolioListUseCase> portfolioListUseCaseProvider;

  private final Provider<ReportsInteraction> reportsInteractionProvider;

  private final Provider<TotalPortfolioPositionsInteraction>
      totalPortfolioPositionsInteractionProvider;

  public BridgeRequestServiceFactory(
      Provider<PortfolioSummaryUseCase> portfolioSummaryUseCaseProvider,
      Provider<PortfolioListUseCase> portfolioListUseCaseProvider,
      Provider<ReportsInteraction> reportsInteractionProvider,
      Provider<TotalPortfolioPositionsInteraction> totalPortfolioPositionsInteractionProvider) {
    this.portfolioSummaryUseCaseProvider = portfolioSummaryUseCaseProvider;
    this.portfolioListUseCaseProvider = portfolioListUseCaseProvider;
    this.reportsInteractionProvider = reportsInteractionProvider;
    this.totalPortfolioPositionsInteractionProvider =
        totalPortfolioPositionsInteractionProvider;
  }

  /**
   * Every call builds a new service. The providers are asked in argument order, and if any of them
   * throws, no service is built.
   */
  @Override
  public BridgeRequestService get() {
    return newInstance(
        portfolioSummaryUseCaseProvider.get(),
        portfolioListUseCaseProvider.get(),
        reportsInteractionProvider.get(),
        totalPortfolioPositionsInteractionProvider.get());
  }

  /**
   * Returns a new factory around the given providers, just as the constructor would; no provider
   * is called until get.
   */
  public static BridgeRequestServiceFactory create(
      Provider<PortfolioSummaryUseCase> portfolioSummaryUseCaseProvider,
      Provider<PortfolioListUseCase> portfolioListUseCaseProvider,
      Provider<ReportsInteraction> reportsInteractionProvider,
      Provider<TotalPortfolioPositionsInteraction> totalPortfolioPositionsInteractionProvider) {
    return new BridgeRequestServiceFactory(
        portfolioSummaryUseCaseProvider,
        portfolioListUseCaseProvider,
        reportsInteractionProvider,
        totalPortfolioPositionsInteractionProvider);
  }

  /**
   * Needs no providers, so it can build a service from use cases that already exist. Its argument
   * order must match the BridgeRequestService constructor.
   */
  public static BridgeRequestService newInstance(
      PortfolioSummaryUseCase portfolioSummaryUseCase,
      PortfolioListUseCase portfolioListUseCase,
      ReportsInteraction reportsInteraction,
      TotalPortfolioPositionsInteraction totalPortfolioPositionsInteraction) {
    return new BridgeRequestService(
        portfolioSummaryUseCase,
        portfolioListUseCase,
        reportsInteraction,
        totalPortfolioPositionsInteraction);
  }
}
