/*
 * Checked exception for symbol detail errors, built from either a message or a cause.
 */
package app.symbol.detail.error;

public class SymbolDetailException extends Exception {
    public SymbolDetailException(String message) {
        super(message);
    }

    public SymbolDetailException(Throwable cause) {
        super(cause);
    }
}
