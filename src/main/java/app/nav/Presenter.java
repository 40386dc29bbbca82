/*
 * Contract a presenter follows to attach a typed view and later detach it.
 */
package app.nav;

public interface Presenter<TView extends View2> {
    void attachView(TView view);
    void detach();
}
