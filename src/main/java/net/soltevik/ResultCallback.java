/*
 * Callback that receives the single CallResult one RequestPipeline execution produces.
 */
package net.soltevik;

public interface ResultCallback<Response> {
    void onResult(final CallResult<Response> result);
}
