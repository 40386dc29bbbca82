/*
 * Screen contract the presenter drives: field values and visibility, loader, errors, symbol list,
 * allowed reference-date range and the finished calculation input.
 */
package app.warrant.calculator;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.nav.View2;
import app.task.ResultException;

import java.util.Date;
import java.util.List;

public interface WarrantCalculatorView extends View2 {
    void setFieldVisibility(CalculatorField field, Visibility visibility);

    void showCalculation(WarrantCalculatorInput warrantCalculatorInput);

    void setFieldValue(CalculatorField field, String value);

    void showError(ResultException error);

    void setDateRange(Date minDate, Date maxDate);

    void showSymbols(List<MAKSymbol> symbols);

    void hideLoader();

    void showLoader();

}
