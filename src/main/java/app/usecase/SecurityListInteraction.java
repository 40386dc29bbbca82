/*
 * Declares a value cell with an Object input and a security list result. Its constructor keeps the
 * given Logger and accepts an ErrorHandler.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;

import app.logging.Logger;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class SecurityListInteraction extends ValueCell<Object, MTXBridgeSecurityList>{

    private Logger logger;

    public SecurityListInteraction(Logger logger, ErrorHandler errorHandler) {

        this.logger = logger;
    }

}
