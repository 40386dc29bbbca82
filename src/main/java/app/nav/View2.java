/*
 * Marker interface with no members that bounds the view type a Presenter accepts.
 */
package app.nav;

public interface View2 {
}
