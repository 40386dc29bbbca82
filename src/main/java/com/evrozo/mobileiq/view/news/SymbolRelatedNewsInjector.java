package com.evrozo.mobileiq.view.news;

import app.auth.session.ConfigManager;

/**
 * Sets injected dependencies on {@link SymbolRelatedNewsFragment}.
 */
public final class SymbolRelatedNewsInjector {
    
    //region Static Methods

    public static void injectRepository(SymbolRelatedNewsFragment obj, ConfigManager repositoryController) {
        // Assigns the field directly, so it must stay package-visible.
        obj.newsRepository = repositoryController;
    }
    
    //endregion
}
