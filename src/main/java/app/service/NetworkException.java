/*
 * Wraps an UnknownHostException reported by a failed call, built in toServiceException.
 */
package app.service;

public class NetworkException extends ServiceException {
    public NetworkException(Throwable throwable) {
        super(throwable);
    }
}
