/*
 * The result fields that the presenter formats and passes to the view.
 */
package warrant.calculator.ui;

public enum ResultField {
    WARRANT_PRICE,
    INTRINSIC_VALUE,
    PREMIUM,
    PREMIUM_PA,
    DELTA,
    GAMMA,
    THETA,
    VEGA,
    OMEGA,
    LEVERAGE,
    BREAK_EVEN_PRICE,
    SENSITIVITY
}
