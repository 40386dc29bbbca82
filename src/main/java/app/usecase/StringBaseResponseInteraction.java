/*
 * Value cell with a String input and a BaseResponse result, adding no behaviour beyond ValueCell.
 */
package app.usecase;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

public class StringBaseResponseInteraction extends ValueCell<String, BaseResponse> {
    public StringBaseResponseInteraction(ErrorHandler errorHandler) {
    }
}
