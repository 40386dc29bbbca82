/*
 * Holds the view for a presenter. attachView stores it and then calls onViewAttached2. detach
 * clears it before calling onViewDetached2, so getView returns null inside that hook.
 */
package app.nav;

public abstract class BasePresenter<TView extends View2> implements Presenter<TView> {

    protected abstract void onViewAttached2();

    protected abstract void onViewDetached2();

    protected TView view;


    protected TView getView() {
        return view;
    }


    @Override
    public void detach() {
        this.view = null;
        onViewDetached2();
    }

    @Override
    public final void attachView(TView view) {
        this.view = view;
        onViewAttached2();
    }


}
