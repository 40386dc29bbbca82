/*
 * Holds the layout resource ids for the license list screen and each license row.
 */
package app.license.res;

public final class LicenseLayoutIds {
    public static final int licenseListLayout = 2131558632;
    public static final int licenseItemLayout = 2131558633;
}
