/*
 * Presenter base that keeps its model and two flags, recreated and detached, which
 * BusinessFragment drives through the package-private methods. attach runs the @ViewLifecycle
 * methods the flags select, then onAttachHook and the view's onViewAttached, and clears both
 * flags. detach2 sets detached, so the next attach counts as a reattachment. Subclasses hook in
 * through the empty protected methods.
 */
package h.d.d.d.h.business;

import app.nav.BasePresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public abstract class BusinessPresenter<VC extends BusinessView, RM extends BusinessResources> extends BasePresenter<VC> {

    private boolean recreated = false;
    private boolean detached = false;
    private RM model;
    private HashSet<Runnable> pendingRunnables = new HashSet<>();

    void setRecreated(boolean recreated) {
        this.recreated = recreated;
        onRestore(recreated);
    }

    void destroy() {
        onDestroyHook();
    }

    protected RM getModel() {
        return model;
    }

    void setModel(RM model) {
        this.model = model;
    }

    final void attach(VC contract) {
        attachView(contract);

        // Invokes the @ViewLifecycle methods matching the current attach state
        if (recreated || detached) {
            // getMethods lists only public methods, inherited ones included, so an annotated
            // method must be public and take no arguments. Example: with recreated true and
            // detached false, Always and ReCreated methods run but ReAttached ones do not.
            for (Method method : getClass().getMethods()) {
                ViewLifecycle methodAnnotation = method.getAnnotation(ViewLifecycle.class);
                if (methodAnnotation != null && (methodAnnotation.when().equals(ViewLifecycle.LifecycleEvent.Always) ||
                        (recreated && methodAnnotation.when().equals(ViewLifecycle.LifecycleEvent.ReCreated)) ||
                        (detached && methodAnnotation.when().equals(ViewLifecycle.LifecycleEvent.ReAttached)))) {
                    try {
                        // A failure in one method is printed, and the loop goes on to the next.
                        method.invoke(this);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        for (Runnable runnable : pendingRunnables) {
            runnable.run();
        }
        pendingRunnables.clear();

        onAttachHook(recreated, detached);

        getView().onViewAttached(recreated, detached);
        // Both flags are cleared after the view is told, so a later attach without recreation or a
        // detach in between runs no annotated methods.
        recreated = false;
        detached = false;
    }

    final void detach2() {
        // The view hears of the detach before the presenter detaches from it.
        getView().onViewDetached();

        detach();
        onDetachHook();

        detached = true;
    }

    @Override
    public void detach() {
        onViewDetached2();
    }

    @Override
    protected final void onViewAttached2() {}

    @Override
    protected final void onViewDetached2() {}

    protected void onRestore(boolean recreated) {
    }

    protected void onDestroyHook() {
    }

    protected void onAttachHook(boolean recreated, boolean detached) {
    }

    protected void onDetachHook() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }
}
