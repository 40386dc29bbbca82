/*
 * Stage told about each successful remote request and its response value.
 */
package net.soltevik;

public interface ResultObserver<Request, Response> extends PipelineStage<Request, Response> {
    void observe(final Request request, final Response response);
}
