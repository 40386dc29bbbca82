/*
 * Dagger factory that yields a CalendarRepository by pulling each dependency from its Provider on
 * every get call and passing them to CalendarModule. The static proxy makes the module call and
 * checks the result with Dagger's Preconditions, so a null repository is turned into an exception
 * rather than injected.
 */
package app.calendar.di;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;
import app.calendar.service.CalendarRepository;
import app.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class CalendarRepositoryProvider implements Factory<CalendarRepository> {
  private final CalendarModule module;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<ConfigManager> appManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SelectedLanguageProperty> selectedLanguagePropertyProvider;

  public CalendarRepositoryProvider(CalendarModule module,
      Provider<Interceptor> loggingInterceptorProvider, Provider<ConfigManager> appManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<SelectedLanguageProperty> selectedLanguagePropertyProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.appManagerProvider = appManagerProvider;
    this.loggerProvider = loggerProvider;
    this.selectedLanguagePropertyProvider = selectedLanguagePropertyProvider;
  }

  @Override
  public CalendarRepository get() {
    // Providers are resolved here rather than in the constructor, so each get uses whatever the
    // providers return at the time of that call.
    return proxyProvideCalendarRepository(module, loggingInterceptorProvider.get(), appManagerProvider.get(), loggerProvider.get(), selectedLanguagePropertyProvider.get());
  }

  public static CalendarRepository proxyProvideCalendarRepository(CalendarModule instance,
      Interceptor loggingInterceptor, ConfigManager appManager, Logger logger,
      SelectedLanguageProperty selectedLanguageProperty) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendarRepository(loggingInterceptor, appManager, logger, selectedLanguageProperty));
  }
}
