/*
 * Carries the server description when handleResponse sees a failed result with code 10120.
 */
package app.service;

import retrofit2.Response;

public class SpecialResponseException extends ServiceException {
    public SpecialResponseException(String message, Response<?> response) {
        super(message, response);
    }
}
