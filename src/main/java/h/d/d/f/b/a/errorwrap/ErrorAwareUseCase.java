/*
 * A cell with an Object input and a TaskResultBuilder output. Its package-private constructor
 * limits creation to this package, such as its factory.
 */
package h.d.d.f.b.a.errorwrap;

import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class ErrorAwareUseCase extends ValueCell<Object, TaskResult.TaskResultBuilder> {

    ErrorAwareUseCase(ErrorHandler errorHandler) {

    }
}
