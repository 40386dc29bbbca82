/*
 * Turns a GetSymbolCodeFromTextRequest held in the cell into a symbol code string. It runs the
 * request through SymbolCodePipeline and converts the CallResult it gets back into a TaskResult
 * for the callback.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetSymbolCodeFromTextRequest;

import app.cache.interactor.SymbolCodePipeline;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

import net.soltevik.CallResult;

public class SymbolCodeFromTextInteraction extends ValueCell<GetSymbolCodeFromTextRequest, String> {

    private SymbolCodePipeline symbolCodePipeline;
    private ErrorHandler errorHandler;


    public SymbolCodeFromTextInteraction(SymbolCodePipeline symbolCodePipeline, ErrorHandler errorHandler) {
        this.symbolCodePipeline = symbolCodePipeline;
        this.errorHandler = errorHandler;
    }

    /**
     * Called from the pipeline's completion lambda. On success the value is passed on; on failure
     * the error is wrapped in SymbolCodeFailure and mapped by ErrorHandler.
     */
    private void handleSymbolCodeResult(TaskCallback<String> callback, CallResult<String> callResult) {
        if (callResult.isSuccess()) {
            callback.onResult(new TaskResult<String>(callResult.getValue()));
        } else {
            // Wrapping first gives ErrorHandler a ResultException subtype specific to this
            // interaction, with the pipeline's error as its cause.
            SymbolCodeFailure exception = new SymbolCodeFailure(callResult.getError());
            callback.onResult(new TaskResult<String>(errorHandler.mapError(exception)));
        }
    }

    public void fetchSymbolCode(final TaskCallback<String> callback) {
        // The cell must hold a request before this call. The callback is captured by the lambda
        // and answered whenever the pipeline delivers its result.
        this.symbolCodePipeline.execute(getValue(), result -> handleSymbolCodeResult(callback, result));
    }

    public static class SymbolCodeFailure extends ResultException {
        SymbolCodeFailure(Throwable exception) {
            super(exception);
        }
    }
}
