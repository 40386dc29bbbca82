/*
 * Fragment that shows a list of events. bindViewHolder wires a vertical list to an adapter made by
 * the subclass. The presenter then loads an initial list through setEvents and single events
 * through addEvent, and the show and hide methods switch between the content, error and loader
 * views. dateFormatHelper must be set through PrimeEventFragmentInjector before bindViewHolder
 * runs, because the adapter is created with it. The adapter field stays null until bindViewHolder,
 * so the list methods need the view bound first.
 */
package com.evrozo.prime.view.primeevent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.LocaleFormatter;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;
import h.d.d.d.h.business.BusinessFragment;
import h.d.d.d.h.business.BusinessFragmentListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PrimeEventBusinessFragment<RM extends PrimeEventModel,
        VH extends PrimeEventStateView,
        VC extends PrimeEventView,
        BP extends PrimeEventsPresenter<VC, RM>,
        VE extends BusinessFragmentListener> extends BusinessFragment<RM, VH, VC, BP, VE> implements PrimeEventView {
    @Override
    protected void bindViewHolder(VH viewHolder) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        RecyclerView recyclerView = viewHolder.getRecyclerView();
        if (recyclerView != null){
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // The adapter is rebuilt on every bind and the field is replaced, so items held by a
        // previous adapter are not carried over.
        primeEventAdapter = createAdapter(dateFormatHelper);
        RecyclerView recyclerView1 = viewHolder.getRecyclerView();
        if(recyclerView1 != null){
            recyclerView1.setAdapter(primeEventAdapter);
        }
    }



    public void filterBySymbol(String symbol){
        // Clearing first keeps events of the old symbol from being shown next to those delivered
        // for the new one.
        primeEventAdapter.setItems(new ArrayList<>()); //clear old events
        getPresenter().selectSymbol(symbol);
    }

    public boolean isLicenced(){
        return getPresenter().hasPrimeLicence();
    }

    public abstract PrimeEventAdapter<? extends PrimeEventViewHolder> createAdapter(LocaleFormatter dateFormatHelper);

    public void clearEvents(){
        primeEventAdapter.setItems(new ArrayList<>()); //clear old events
        getPresenter().clearSymbol();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment's own pause runs, and in onResume it resumes
        // only after super, so presenter work stays inside the resumed window.
        getPresenter().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().resume();
    }

    @Override
    public void addEvent(PrimeEvent event) {
        // The newest event goes to the top, and a full refresh is signalled rather than a single
        // insert at position 0.
        primeEventAdapter.addFirst(event);
        primeEventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void hideLoader() {
        MtxLoaderView loaderView = getViewHolder().getLoaderView();
        if (loaderView != null){
            loaderView.hide();
        }

    }

    @Override
    public void onViewAttached(boolean reattach, boolean fromOrientation) {
        super.onViewAttached(reattach, fromOrientation);
    }

    @Override
    public void refreshList() {
        primeEventAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEvents(List<? extends PrimeEvent> events) {
        // A copy: the presenter keeps its own list and appends streamed events to it, while addEvent
        // puts them at the top of the adapter's list, so each streamed event is listed once.
        primeEventAdapter.setItems(new ArrayList<PrimeEvent>(events));
        // Subscribing happens only after the initial list is in the adapter, so events streamed
        // through addEvent land on top of it.
        getPresenter().subscribeEvents();
    }

    @Override
    public void showContent() {
        // Shows the list and hides the error; showEventsView has the same effect in the opposite
        // order.
        View contentView = getViewHolder().getContentView();
        if (contentView != null){
            contentView.setVisibility(View.VISIBLE);
        }
        TextView errorView = getViewHolder().getErrorView();
        if (errorView != null){
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEventsView() {
        TextView errorView = getViewHolder().getErrorView();
        if (errorView != null){
            errorView.setVisibility(View.GONE);
        }
        View contentView = getViewHolder().getContentView();
        if (contentView != null){
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFullScreenError(String errorMessage) {
        // Hides the list, shows the error view and puts the message in it; any view the layout
        // lacks is skipped.
        View contentView = getViewHolder().getContentView();
        if (contentView != null){
            contentView.setVisibility(View.GONE);
        }
        TextView errorView = getViewHolder().getErrorView();
        if (errorView != null){
            errorView.setVisibility(View.VISIBLE);
        }
        TextView errorView1 = getViewHolder().getErrorView();
        if (errorView1 != null){
            errorView1.setText(errorMessage);
        }
    }

    @Override
    public void showLoader() {
        MtxLoaderView loaderView = getViewHolder().getLoaderView();
        if (loaderView != null){
            loaderView.show();
        }
    }

    public void clearCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * Public so PrimeEventFragmentInjector can assign it; it is read when bindViewHolder creates
     * the adapter.
     */
    public LocaleFormatter dateFormatHelper;

    private HashMap _$_findViewCache;

    /**
     * Null until bindViewHolder runs, and replaced on each bind.
     */
    public PrimeEventAdapter<? extends PrimeEventViewHolder> primeEventAdapter;
}
