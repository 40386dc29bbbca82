/*
 * Tells the presenter's stepField whether to add or subtract a field's step.
 */
package app.warrant.calculator;

public enum StepDirection {
    INCREASE,
    DECREASE
}
