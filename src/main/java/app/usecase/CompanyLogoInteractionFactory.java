/*
 * Dagger factory for CompanyLogoInteraction that holds providers for the logo pipeline and the
 * error handler. Each get() call takes one value from each provider and builds a new interaction
 * through newInstance. newInstance can also be called directly with ready-made dependencies.
 */
package app.usecase;

import app.cache.interactor.CompanyLogoPipeline;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyLogoInteractionFactory implements Factory<CompanyLogoInteraction> {
    private final Provider<CompanyLogoPipeline> logoRepositoryProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CompanyLogoInteractionFactory(Provider<CompanyLogoPipeline> provider, Provider<ErrorHandler> provider2) {

        this.logoRepositoryProvider = provider;
        this.errorHandlerProvider = provider2;
    }

    public static CompanyLogoInteractionFactory create(Provider<CompanyLogoPipeline> companyLogoPipelineProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new CompanyLogoInteractionFactory(companyLogoPipelineProvider, errorHandlerProvider);
    }

    public static CompanyLogoInteraction newInstance(CompanyLogoPipeline companyLogoRepository, ErrorHandler errorAdapter) {
        return new CompanyLogoInteraction(companyLogoRepository, errorAdapter);
    }

    @Override
    public CompanyLogoInteraction get() {
        // Providers are read in constructor order: the pipeline first, then the error handler.
        return newInstance(this.logoRepositoryProvider.get(), this.errorHandlerProvider.get());
    }
}
