/*
 * Orientation modes: one portrait and two landscape variants.
 */
package app.moneyflow.model;

public enum Orientation {
    PORTRAIT,
    LAND_SCAPE_1,
    LAND_SCAPE_2
}
