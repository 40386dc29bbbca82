/*
 * Lets a calendar view be bound to a contract, which any Provider implementation can supply on
 * request.
 */
package com.evrozo.mobileiq.view.news.economic;

//Contract interface for EconomicCalendar
public interface EconomicCalendarContract {
    void bindView(EconomicCalendarView view);
    interface Provider {
        EconomicCalendarContract getContract();
    }
}
