/*
 * Holds a StringPair key in its ValueCell base and, on load, asks PdfRepositoryImpl for the
 * matching PDF bytes. The repository's answer is turned into a TaskResult: the byte array on
 * success, or a PdfLoadException whose cause is the reported error.
 */
package app.pdf.loader;

import app.core.model.StringPair;
import app.pdf.repository.PdfRepositoryImpl;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class PdfLoader extends ValueCell<StringPair, byte[]> {

    private PdfRepositoryImpl repository;

    public PdfLoader(PdfRepositoryImpl repository) {
        this.repository = repository;
    }

    public void load(TaskCallback<byte[]> callback) {
        repository.execute(getValue(), result -> {
            if (result.isSuccess()) {
                callback.onResult(new TaskResult<>(result.getValue()));
            } else {
                callback.onResult(new TaskResult<>(new PdfLoadException(result.getError())));
            }
        });
    }

    private static class PdfLoadException extends ResultException {

        public PdfLoadException(Throwable throwable) {
            super(throwable);
        }
    }
}
