/*
 * Pairs a request with a response object so a handler can run later as a Runnable; run passes the
 * stored pair to handle and cannot be overridden.
 */
package app.chart2;



public abstract class RequestTask<RequestType, ResponseType> implements Runnable {

    public final RequestType request;
    public final ResponseType response;

    public RequestTask(RequestType a, ResponseType b) {
        request = a;
        response = b;
    }

    public abstract void handle(RequestType a, ResponseType b);

    @Override
    public final void run() {
        handle(request, response);
    }

}
