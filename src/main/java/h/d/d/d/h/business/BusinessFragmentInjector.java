/*
 * Sets a fragment's package-private presenterCache from outside its package. The Object argument
 * is cast, so any other type throws ClassCastException.
 */
package h.d.d.d.h.business;

public final class BusinessFragmentInjector {
    @SuppressWarnings("unchecked")
    public static <RM extends BusinessResources, VH extends BusinessViewHolder, VC extends BusinessView,
            BP extends BusinessPresenter<VC, RM>, VE extends BusinessFragmentListener> void inject(
                    BusinessFragment<RM, VH, VC, BP, VE> fragment, Object presenterCache) {
        fragment.presenterCache = (PresenterCache) presenterCache;
    }
}
