/*
 * A Dagger Factory that builds an AddNewsAlarmViewModel, asking the repository provider for a
 * value on every get.
 */
package app.alarm.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.alarm.repository.NewsAlarmRepository;

public final class AddNewsAlarmViewModelFactory implements Factory<AddNewsAlarmViewModel> {
    private final Provider<NewsAlarmRepository> repositoryProvider;

    public AddNewsAlarmViewModelFactory(Provider<NewsAlarmRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AddNewsAlarmViewModelFactory create(Provider<NewsAlarmRepository> repositoryProvider) {
        return new AddNewsAlarmViewModelFactory(repositoryProvider);
    }

    /**
     * This gives code outside the package a way to reach the package-private constructor; get goes
     * through it too.
     */
    public static AddNewsAlarmViewModel newInstance(NewsAlarmRepository repository) {
        return new AddNewsAlarmViewModel(repository);
    }

    @Override
    public AddNewsAlarmViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
