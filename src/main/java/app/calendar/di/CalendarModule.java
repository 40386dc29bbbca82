/*
 * Supplies the calendar repository for dependency injection by building a CalendarRepositoryImpl
 * from an interceptor, a configuration manager, a logger and the selected-language property.
 */
package app.calendar.di;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;
import app.calendar.service.CalendarRepository;
import app.calendar.service.CalendarRepositoryImpl;
import app.logging.Logger;

import okhttp3.Interceptor;

public final class CalendarModule {
    public final CalendarRepository provideCalendarRepository(
        Interceptor loggingInterceptor,
        ConfigManager appManager,
        Logger logger,
        SelectedLanguageProperty selectedLanguageProperty
    ) {
        // Each call creates a new instance, and nothing is cached here.
        return new CalendarRepositoryImpl(loggingInterceptor, appManager, logger, selectedLanguageProperty);
    }
}
