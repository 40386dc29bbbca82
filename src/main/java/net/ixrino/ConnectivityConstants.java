/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package net.ixrino;

public class ConnectivityConstants {
}
