/*
 * Three roles a holder can take: partner, participation or position.
 */
package app.shareholder;

public enum HolderRole {
    PARTNER,
    PARTICIPATION,
    POSITION
}
