/*
 * Callbacks the presenter uses to drive the events screen: load an initial list, push single
 * events, refresh the list, and switch between the loader, content and full-screen error.
 */
package com.evrozo.prime.view.primeevent;

import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;

import h.d.d.d.h.business.BusinessView;

import java.util.List;

public interface PrimeEventView extends BusinessView {

    public void addEvent(PrimeEvent event);

    void showLoader();

    void hideLoader();

    void showEventsView();

    void showFullScreenError(String errorMessage);

    void setEvents(List<? extends PrimeEvent> events);

    void showContent();

    void refreshList();
}
