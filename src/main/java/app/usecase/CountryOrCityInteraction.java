/*
 * Declares a value cell that takes an Integer and is typed to yield a CountryOrCityList, with a
 * constructor that accepts an ErrorHandler.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.countorcitylist.CountryOrCityList;

import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class CountryOrCityInteraction extends ValueCell<Integer, CountryOrCityList> {


    public CountryOrCityInteraction(ErrorHandler errorHandler) {

    }
}
