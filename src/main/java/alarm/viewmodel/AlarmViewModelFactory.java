/*
 * Dagger factory that builds an AlarmViewModel from a PriceAlarmRepository provider; get() asks
 * the provider for a repository on each call and passes it through newInstance, so every call
 * yields a new view model.
 */
package alarm.viewmodel;

import app.alarm.repository.PriceAlarmRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmViewModelFactory implements Factory<AlarmViewModel> {
  private final Provider<PriceAlarmRepository> alarmServiceProvider;

  public AlarmViewModelFactory(Provider<PriceAlarmRepository> alarmServiceProvider) {
    this.alarmServiceProvider = alarmServiceProvider;
  }

  public static AlarmViewModelFactory create(Provider<PriceAlarmRepository> alarmServiceProvider) {
    return new AlarmViewModelFactory(alarmServiceProvider);
  }

  public static AlarmViewModel newInstance(PriceAlarmRepository alarmService) {
    return new AlarmViewModel(alarmService);
  }

  @Override
  public AlarmViewModel get() {
    return newInstance(alarmServiceProvider.get());
  }
}
