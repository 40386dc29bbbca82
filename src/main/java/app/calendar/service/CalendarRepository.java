/*
 * Declares an asynchronous calendar fetch between two date strings, with the result delivered to
 * the supplied ErrorAwareCallback.
 */
package app.calendar.service;

import app.model.calendar.dto.EcoCalendarMain;

import net.soltevik.Repository;
import net.renladex.ErrorAwareCallback;

public interface CalendarRepository extends Repository {

  void fetchCalendar(
      String startDate,
      String endDate,
      ErrorAwareCallback<EcoCalendarMain> listener
  );
}
