/*
 * Operations the calculator screen calls on its presenter: choosing a warrant and reference date,
 * stepping numeric fields, loading the symbol list, and building a calculation input from field
 * text.
 */
package app.warrant.calculator;

import app.nav.Presenter;

public interface WarrantCalculatorPresenter extends Presenter<WarrantCalculatorView> {
    void setReferenceDate(int year, int month, int day);

    void stepField(StepDirection direction, CalculatorField field, String currentValue);

    void selectWarrant(String warrantCode);

    void refreshCalculation();

    void loadSymbols();

    void parseReferenceDate(String text);

    void calculate(String referenceDate, String underlyingView, String volatilityView, String interestRateView, String dividendView,String currencyView);
}
