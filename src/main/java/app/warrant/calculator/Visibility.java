/*
 * Two display states the presenter sets on the dividend and currency fields.
 */
package app.warrant.calculator;

public enum Visibility {
    VISIBLE, GONE
}
