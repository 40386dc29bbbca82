/*
 * Single-method contract that turns a language key into a display string.
 */
package app.moneyflow.contract;

public interface Translator {
    String translate(String langKey);
}
