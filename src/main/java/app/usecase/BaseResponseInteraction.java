/*
 * A value cell typed to take any Object and produce a BaseResponse. It defines no execution logic
 * of its own.
 */
package app.usecase;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class BaseResponseInteraction extends ValueCell<Object, BaseResponse> {
    public BaseResponseInteraction(ErrorHandler errorHandler) {
    }
}
