/*
 * The contract a calculator view uses to start a calculation and to switch the charted series.
 */
package warrant.calculator.ui;

import app.nav.Presenter;

public interface CalculatorPresenter extends Presenter<CalculatorView> {
    void calculate(String symbolCode, String referenceDate, double underlying, double strike, double rate, Double dividend, Double price);

    void setGraphType(GraphType graphType);
}
