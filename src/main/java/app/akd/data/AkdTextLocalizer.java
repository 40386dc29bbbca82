/*
 * Single-method contract that turns one string into its localized text.
 */
package app.akd.data;

public interface AkdTextLocalizer {
    String localize(String str);
}
