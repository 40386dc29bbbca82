/*
 * Type taking any Object as input and yielding a UserResult, with no behaviour of its own.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;

import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class UserResultInteractor extends ValueCell<Object, UserResult> {
    public UserResultInteractor(ErrorHandler errorHandler) {
    }
}
