/*
 * Declares an empty interface with no methods, which types can implement as a tag.
 */
package app.marker;

public interface Marker {
}
