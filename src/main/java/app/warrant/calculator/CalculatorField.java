/*
 * Names the calculator screen's fields that the presenter fills, steps, shows and hides.
 */
package app.warrant.calculator;

public enum CalculatorField {
    SELECTED_WARRANT,
    UNDERLYING_VALUE,
    VOLATILITY,
    INTEREST_RATE,
    CURRENCY,
    DIVIDEND,
    REFERENCE_DATE
}
