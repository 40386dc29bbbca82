/*
 * Five log severities, declared out of severity order, so ordinals do not rank them.
 */
package app.logging;

public enum LogLevel {
    ERROR, INFO, DEBUG, WARNING, VERBOSE
}
