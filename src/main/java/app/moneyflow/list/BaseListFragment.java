/*
 * Abstract list screen that binds a ListLayout holder to a ListPresenter and switches between the
 * list, an empty message and a loader. The constructor attaches the screen to the presenter.
 * bindHolder then passes the subclass's symbol and market to the presenter, creates the subclass's
 * adapter and wires up clicks. Item clicks travel from the adapter through onAdapterItemClick to
 * the listener given to setAdapterListener. A click on the root view asks the presenter to load
 * items again, and detaching the screen triggers presenter.refresh().
 */
package app.moneyflow.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.response.KeyValueItem;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.framework.ui.BaseAdapter;

import java.util.List;

public abstract class BaseListFragment<VH extends ListLayout> extends BaseHolderBinder<VH> implements ListScreen {
    private final ListPresenter presenter;
    private ItemAdapter<? extends ItemViewHolder> adapter;
    private ItemAdapter.OnItemClickListener adapterListener;

    public BaseListFragment(VH layout, ListPresenter presenter) {
        super(layout);
        this.presenter = presenter;

        this.presenter.attachView(this);
    }

    /**
     * Forwards adapter clicks to the listener from setAdapterListener, so that listener must be
     * set before any item can be clicked.
     */
    private void onAdapterItemClick(KeyValueItem item, int position) {
        adapterListener.onItemClick(item, position);
    }

    /**
     * Handler for clicks on the root view; it asks the presenter to run loadItems again.
     */
    private void onRetryClick(View view) {
        presenter.loadItems();
    }

    @Override
    public void showEmpty() {
        if (isPresent(getHolder().getRecyclerView()) && getHolder().getRecyclerView().getVisibility() == View.VISIBLE)
            getHolder().getRecyclerView().setVisibility(View.GONE);

        if (isPresent(getHolder().getRootView()) && getHolder().getRootView().getVisibility() == View.VISIBLE)
            getHolder().getRootView().setVisibility(View.GONE);

        if (isPresent(getHolder().getMessageView()) && getHolder().getMessageView().getVisibility() == View.GONE)
            getHolder().getMessageView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<KeyValueItem> items) {
        // Reverse of showEmpty: list and root become visible and the message is hidden, and only
        // then are the items handed to the adapter.
        if (isPresent(getHolder().getRecyclerView()) && getHolder().getRecyclerView().getVisibility() == View.GONE)
            getHolder().getRecyclerView().setVisibility(View.VISIBLE);

        if (isPresent(getHolder().getRootView()) && getHolder().getRootView().getVisibility() == View.GONE)
            getHolder().getRootView().setVisibility(View.VISIBLE);

        if (isPresent(getHolder().getMessageView()) && getHolder().getMessageView().getVisibility() == View.VISIBLE)
            getHolder().getMessageView().setVisibility(View.GONE);

        // The adapter is null until bindHolder has run, so items that arrive earlier are not
        // shown.
        final BaseAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setItems(items);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Runs after the framework detach; in ListPresenterImpl, refresh means loadSummary.
        this.presenter.refresh();
    }

    protected abstract ItemAdapter<? extends ItemViewHolder> createAdapter();

    protected abstract String getSymbol();

    protected abstract String getMarket();

    @Override
    public void bindHolder(VH holder) {
        // Arguments go to the presenter first so that any later load uses this subclass's symbol
        // and market.
        presenter.setArguments(getSymbol(), getMarket());

        // A new adapter is made on every bind, and it replaces the one that showItems writes to.
        adapter = createAdapter();

        if (isPresent(getHolder().getRecyclerView())) {
            getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));

            // The click listener is set only when a recycler view exists; without one, the adapter
            // never gets a listener.
            adapter.setListener(this::onAdapterItemClick);

            getHolder().getRecyclerView().setAdapter(adapter);
        }

        if (isPresent(getHolder().getRootView()))
            getHolder().getRootView().setOnClickListener(this::onRetryClick);
    }

    public void setAdapterListener(ItemAdapter.OnItemClickListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public void hideLoader() {
        if (isPresent(getHolder().getLoaderView()))
            getHolder().getLoaderView().hide();
    }

    @Override
    public void showLoader() {
        if (isPresent(getHolder().getLoaderView()))
            getHolder().getLoaderView().show();
    }

    /**
     * Null check used before every view access, because ListLayout fields stay null when
     * findViewById finds no view for an id.
     */
    protected boolean isPresent(Object value) {
        return value != null;
    }
}
