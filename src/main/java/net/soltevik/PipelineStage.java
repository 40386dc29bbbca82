package net.soltevik;

/**
 * <p>Interface for marking main actionables of pipeline.</p>
 */
public interface PipelineStage<Request, Response> {
}
