/*
 * Read-only settings holding two counts, 11 and 9, with no setters to change them.
 */
package app.core.config;

public class DefaultConfig {
    private int primaryCount = 11;
    private int secondaryCount = 9;

    public int getPrimaryCount() {
        return primaryCount;
    }

    public int getSecondaryCount() {
        return secondaryCount;
    }
}
