/*
 * Two search scopes: global, or restricted to a symbol.
 */
package app.chart.model;

public enum  SearchScope {
    GLOBAL,
    SYMBOL_ONLY
}
