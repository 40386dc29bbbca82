/*
 * Value cell with no input (Void) and a CountryOrCityList result, built with a logger that it
 * keeps in a field.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.countorcitylist.CountryOrCityList;

import app.logging.Logger;
import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

public class CountryOrCityListInteraction extends ValueCell<Void, CountryOrCityList> {

    private Logger logger;




    public CountryOrCityListInteraction(Logger logger, ErrorHandler errorHandler) {
        this.logger = logger;
    }

}
