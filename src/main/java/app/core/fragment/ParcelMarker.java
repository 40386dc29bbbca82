/*
 * An empty package-private class with no fields or methods.
 */
package app.core.fragment;

class ParcelMarker {
}
