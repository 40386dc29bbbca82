/*
 * Callback that receives one AsyncResult carrying either a value or an error.
 */
package net.soltevik;

public interface AsyncCallback<Response> {
    void onResult(final AsyncResult<Response> result);
}
