package app.settings.errors;

/**
 * A checked exception that adds no fields, constructors or methods.
 */
public class SessionException extends Exception {
}
