/*
 * A Dagger Factory that builds an AlarmListViewModel, asking the repository provider for a value
 * on every get.
 */
package app.alarm.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.alarm.repository.NewsAlarmRepository;

public final class AlarmListViewModelFactory implements Factory<AlarmListViewModel> {
    private final Provider<NewsAlarmRepository> repositoryProvider;

    public AlarmListViewModelFactory(Provider<NewsAlarmRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AlarmListViewModelFactory create(Provider<NewsAlarmRepository> repositoryProvider) {
        return new AlarmListViewModelFactory(repositoryProvider);
    }

    /**
     * This gives code outside the package a way to reach the package-private constructor; get goes
     * through it too.
     */
    public static AlarmListViewModel newInstance(NewsAlarmRepository repository) {
        return new AlarmListViewModel(repository);
    }

    @Override
    public AlarmListViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
