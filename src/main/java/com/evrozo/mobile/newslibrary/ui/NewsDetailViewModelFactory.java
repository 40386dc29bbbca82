/*
 * Dagger-style factory for NewsDetailViewModel: get asks the provider for a NewsRepository on
 * every call, and newInstance builds a view model around a repository the caller already holds.
 */
package com.evrozo.mobile.newslibrary.ui;

import app.news.ui.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailViewModelFactory implements Factory<NewsDetailViewModel> {
    private final Provider<NewsRepository> provider;

    public NewsDetailViewModelFactory(Provider<NewsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public NewsDetailViewModel get() {
        return newInstance(this.provider.get());
    }

    public static NewsDetailViewModelFactory create(Provider<NewsRepository> provider) {
        return new NewsDetailViewModelFactory(provider);
    }

    public static NewsDetailViewModel newInstance(NewsRepository service) {
        return new NewsDetailViewModel(service);
    }
}
