package alarm.viewmodel;

import app.alarm.repository.PriceAlarmRepository;
import i.c.e_2;
import j.a.a_2;

/**
 * Builds a new AlarmViewModel on each get(), reading the repository provider once per instance.
 */
public final class AlarmViewModelFactory implements e_2<AlarmViewModel> {
  private final a_2<PriceAlarmRepository> alarmServiceProvider;

  public AlarmViewModelFactory(a_2<PriceAlarmRepository> alarmServiceProvider) {
    this.alarmServiceProvider = alarmServiceProvider;
  }

  public static AlarmViewModelFactory create(a_2<PriceAlarmRepository> alarmServiceProvider) {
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
