/*
 * Wraps the varargs array of pipeline stages, and getHandlers returns that same array, not a copy.
 */
package net.soltevik;

public class HandlerChain<Request, Response> {
    private PipelineStage<Request, Response>[] handlers;

    public HandlerChain(PipelineStage<Request, Response>... handlers){
        this.handlers = handlers;
    }

    public PipelineStage<Request, Response>[] getHandlers() {
        return handlers;
    }
}
