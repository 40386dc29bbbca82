/*
 * Connection kinds that NetworkStateChecker records; NA is its value before any check.
 */
package app.support;

public enum NetworkType {
    WIFI,
    CELLULAR,
    VPN,
    OTHER,
    NONE,
    NA
}
