/*
 * Four int constants whose values rise by one from attrFirst to attrFourth.
 */
package app.core.config;

public final class ThemeAttrs {
    public static final int attrFirst = 2130771984;
    public static final int attrFourth = 2130771987;
    public static final int attrSecond = 2130771985;
    public static final int attrThird = 2130771986;
}
