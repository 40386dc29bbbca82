/*
 * A cell with an Object input and a BaseResponse output, built from an ErrorHandler and a
 * CompanyLoginManager, with no methods of its own.
 */
package h.d.d.f.b.a.bridge;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.auth.session.CompanyLoginManager;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class BridgeConfigUseCase extends ValueCell<Object, BaseResponse> {

    public BridgeConfigUseCase(ErrorHandler errorHandler, CompanyLoginManager config){

    }
}
