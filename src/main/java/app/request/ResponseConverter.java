/*
 * Generic one-method contract that turns one response type into another through convert.
 */
package app.request;

public interface ResponseConverter<ServiceResponse, ListenerResponse> {
    ListenerResponse convert(ServiceResponse response);
}
