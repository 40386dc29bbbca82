/*
 * Base fragment that pairs a screen with a presenter, a resources model, a view holder and an
 * optional listener, creating each by reflection from classes the subclass returns. onCreate looks
 * the presenter up in the injected PresenterCache by an identifier kept in saved state, or builds
 * a new one, then hands it a generated proxy contract and the model. onViewCreated puts the real
 * contract into the proxy and attaches the presenter, and onDestroyView clears it again. The cache
 * entry outlives onDestroy only after onSaveInstanceState, so a recreated fragment gets the same
 * presenter back.
 */
package h.d.d.d.h.business;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.nav.BaseFragment;

import java.lang.reflect.Field;
import java.util.UUID;

public abstract class BusinessFragment<RM extends BusinessResources, VH extends BusinessViewHolder, VC extends BusinessView,
        BP extends BusinessPresenter<VC, RM>, VE extends BusinessFragmentListener> extends
        BaseFragment implements BusinessView {

    /**
     * Set by BusinessFragmentInjector, and it must be set before onCreate, which reads and writes
     * it.
     */
    PresenterCache presenterCache;
    private BP presenter = null;
    /**
     * Holds the generated proxy, not the subclass's contract; setContract swaps the real contract
     * in and out of it.
     */
    private VC contract = null;
    private String businessIdentifier;
    private RM model;
    private VH viewHolder;
    private VE viewListener;
    /**
     * True from onSaveInstanceState until the next onCreate, onViewCreated or onResume; onDestroy
     * keeps the cached presenter only while it is true.
     */
    private boolean stateSaved2 = false;

    // Sets the "contract" field of the generated proxy contract via reflection
    private void setContract(VC contract) {
        try {
            // Reflects on the proxy's own class, so the proxy must declare a field named contract;
            // any failure is only printed and leaves the proxy as it was.
            Field field = this.contract.getClass().getDeclaredField("contract");
            field.setAccessible(true);
            field.set(this.contract, contract);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detach2();
        setContract(null);

        if (getViewListener() != null) {
            getViewListener().onViewDetached();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved2 = false;
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved2 = true;
        // This identifier is what onCreate uses to find the same presenter in the cache after
        // recreation.
        outState.putString("BusinessIdentifier", businessIdentifier);
        super.onSaveInstanceState(outState);
    }

    /**
     * Final, so subclasses hook in through bindViewHolder instead. The proxy must hold the real
     * contract before attach, whose annotated methods and onViewAttached call go through it, and
     * the holder is bound last.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateSaved2 = false;
        setContract(getContract());
        presenter.attach(this.contract);
        bindViewHolder(viewHolder);
    }

    protected BP getPresenter() {
        return presenter;
    }

    @Override
    public void onViewAttached(boolean recreated, boolean detached) {
        if (getViewListener() != null) {
            getViewListener().onViewAttached(recreated, detached);
        }
    }

    @Override
    public void onViewDetached() {
        if (getViewListener() != null) {
            getViewListener().onViewDetached();
        }
    }

    public RM getModel() {
        return model;
    }

    protected abstract Class<BP> getPresenterClass();

    protected abstract Class<RM> getModelClass();

    protected abstract VC getContract();

    protected abstract Class<VH> getViewHolderClass();

    protected abstract void bindViewHolder(VH viewHolder);

    protected VE getViewListener() {
        return viewListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateSaved2 = false;
        if (savedInstanceState != null) {
            businessIdentifier = savedInstanceState.getString("BusinessIdentifier");
        }

        try {
            boolean recreated = false;

            // Three cases. With no saved identifier, a fresh UUID and presenter are used. A saved
            // identifier found in the cache reuses that presenter with recreated true. A saved
            // identifier missing from the cache gets a fresh UUID and presenter.
            if (businessIdentifier == null) {
                businessIdentifier = UUID.randomUUID().toString();
                presenter = getPresenterClass().newInstance();
                presenterCache.put(businessIdentifier, presenter);
            } else {
                presenter = (BP) presenterCache.get(businessIdentifier);
                if (presenter != null) {
                    recreated = true;
                } else {
                    businessIdentifier = UUID.randomUUID().toString();
                    presenter = getPresenterClass().newInstance();
                    presenterCache.put(businessIdentifier, presenter);
                }
            }

            // getContract() is used only for its runtime class. For a contract of class a.b.Screen
            // the proxy loaded is a.b.Screen_ProxyContract, which needs a no-arg constructor.
            if (this.contract == null) {
                this.contract = (VC) Class.forName(getContract().getClass().getCanonicalName() + "_ProxyContract").newInstance();
            }
            // The presenter talks to the proxy from now on: calls made before the view exists are
            // posted (or dropped) by the proxy instead of reaching a null view.
            presenter.attachView(this.contract);

            // The model class needs a public constructor taking a single Context.
            this.model = getModelClass().getConstructor(new Class[] { Context.class }).newInstance(getContext());
            presenter.setModel(model);
            // setRecreated also runs the presenter's onRestore, which therefore already sees the
            // model.
            presenter.setRecreated(recreated);

            // A listener set after onCreate misses this call.
            if (getViewListener() != null)
                getViewListener().onPresenterReady(recreated);

        } catch(Exception e){
            // Any failure above is logged and rethrown.
            Log.e("BusinessFragment", "", e);
            throw new RuntimeException(e);
        }
    }

    public VH getViewHolder() {
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new holder is made on every onCreateView, so getViewHolder returns the one bound to
        // the current view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        try {
            // The view holder class needs a no-arg constructor. Any failure is rethrown.
            viewHolder = getViewHolderClass().newInstance();
            viewHolder.bind(view);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }

        return view;
    }

    public void setViewListener(VE viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onDestroy() {
        presenter.destroy();

        if (getViewListener() != null) {
            getViewListener().onViewDestroyed();
        }

        // The cached presenter is kept when the state was saved, so it can be restored later
        if (!stateSaved2) {
            presenterCache.remove(businessIdentifier);
        }

        super.onDestroy();
    }
}
