/*
 * Retrofit interface for one JSON POST. Its target URL is taken per call from the @Url argument
 * and resolved against the Retrofit base URL.
 */
package app.calendar.service;

import app.calendar.request.RequestMain;
import app.model.calendar.dto.EcoCalendarMain;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CalendarApi {

    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST
    Call<EcoCalendarMain> fetchCalendar(@Url String baseUrl, @Body RequestMain requestBody);
}
