/*
 * Holds the string resource ids for the open and closed license status labels.
 */
package app.license.res;

public final class LicenseStatusStrings {
	public static final int closeStatusText = 2131886596;
	public static final int openStatusText = 2131886602;
}
