/*
 * Loads a company logo bitmap through CompanyLogoPipeline for the request held in the cell and
 * reports it to a task callback. On success the pipeline's value becomes the result. On failure
 * the pipeline's own error is dropped, and a new LogoError, mapped by the error handler, is
 * reported instead.
 */
package app.usecase;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetCompanyLogoRequest;

import app.cache.interactor.CompanyLogoPipeline;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import net.soltevik.CallResult;

public class CompanyLogoInteraction extends ValueCell<GetCompanyLogoRequest, Bitmap> {

    private final CompanyLogoPipeline logoRepository;
    private final ErrorHandler errorHandler;

    public CompanyLogoInteraction(CompanyLogoPipeline logoRepository, ErrorHandler errorHandler) {
        this.logoRepository = logoRepository;
        this.errorHandler = errorHandler;
    }

    private void onLogoLoaded(TaskCallback callback, CallResult result) {
        TaskResult taskResult;

        if (result.isSuccess()) {
            taskResult = new TaskResult<>(result.getValue());
        }
        else {
            LogoError error = new LogoError();
            ResultException resultException = errorHandler.mapError(error);
            taskResult = new TaskResult<>(resultException);
        }

        callback.onResult(taskResult);
    }

    public void execute(final TaskCallback<Bitmap> callback) {
        // The lambda carries the caller's callback, so each execution reports to its own callback.
        logoRepository.execute(getValue(), result -> onLogoLoaded(callback, result));
    }

    public static class LogoError extends ResultException {

    }
}
