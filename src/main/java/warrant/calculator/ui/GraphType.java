/*
 * The chart series choices; declaration order indexes the fragment's title string array.
 */
package warrant.calculator.ui;

public enum GraphType {
    WARRANT_PRICE,
    DELTA,
    GAMMA,
    THETA,
    VEGA
}
