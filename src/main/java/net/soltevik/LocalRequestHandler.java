/*
 * Stage that answers a request locally; RequestPipeline treats a null answer as a miss.
 */
package net.soltevik;

public interface LocalRequestHandler<Request, Response> extends PipelineStage<Request, Response> {
    Response handle(final Request request);
}
