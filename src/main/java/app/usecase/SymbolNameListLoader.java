/*
 * Value cell that takes any Object as input and yields a list of strings. Its package-private
 * constructor means it can only be built from within app.usecase.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.symbolNameList.SymbolNameListProperty;

import app.logging.Logger;
import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

import java.util.List;

            public class SymbolNameListLoader extends ValueCell<Object, List<String>> {

                Logger logger;


                SymbolNameListLoader(Logger logger, SymbolNameListProperty property, ErrorHandler errorHandler) {
                    this.logger = logger;
                }



}
