/*
 * Shows the tweet list for a symbol and acts as the presenter's view. bindHolder sets up the
 * recycler view with a vertical divider and the subclass's adapter, then attaches itself to the
 * presenter. It then loads tweets for the current symbol, or shows the empty view when no symbol
 * is set. loadSymbol switches to a new symbol later, and onRecycle detaches from the presenter.
 * showLoader and hideLoader do nothing until setLoader supplies a loader.
 */
package twitter.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import java.util.List;

import twitter.model.Tweet;

public abstract class TweetListFragment<VH extends TweetListViews> extends BaseHolderBinder<VH> implements SymbolTweetView {
    private SymbolTweetPresenter presenter;

    private String symbol;
    private TweetAdapter<? extends TweetViewHolder> adapter;
    private MtxLoaderView loader;


    public TweetListFragment(VH layoutView, SymbolTweetPresenter presenter) {
        super(layoutView);
        this.presenter = presenter;
    }

    protected SymbolTweetPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showTweets(List<Tweet> result) {

        // The adapter is created in bindHolder, so tweets can be shown only after binding.
        adapter.setItems(result);
    }

    @Override
    public void bindHolder(VH holder) {

        holder.getRecyclerView().setHasFixedSize(true);
        holder.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));

        DividerItemDecoration decoration = new DividerItemDecoration(getContext2(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(createDivider());

        holder.getRecyclerView().addItemDecoration(decoration);
        // The adapter must exist before attachView and loadTweets below, because a reply calls
        // showTweets on it.
        adapter = createAdapter(this);
        holder.getRecyclerView().setAdapter(adapter);

        presenter.attachView(this);

        // setSymbol must be called before binding for tweets to load here; a null or empty symbol
        // leaves only the empty view visible.
        if(symbol != null && !"".equals(symbol)) {
           holder.getEmptyView().setVisibility(View.GONE);
           holder.getRecyclerView().setVisibility(View.VISIBLE);

           presenter.loadTweets(symbol);
        } else {
            holder.getEmptyView().setVisibility(View.VISIBLE);
            holder.getRecyclerView().setVisibility(View.GONE);
        }
    }

    public void setLoader(MtxLoaderView loader) {
        this.loader = loader;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void onRecycle() {
        presenter.detach();

        super.onRecycle();
    }

    /**
     * Unlike bindHolder, this needs the holder to be bound already, and it switches to the list
     * view without checking the symbol.
     */
    public void loadSymbol(String symbol) {
        this.symbol = symbol;
        getHolder().getEmptyView().setVisibility(View.GONE);
        getHolder().getRecyclerView().setVisibility(View.VISIBLE);

        presenter.loadTweets(symbol);
    }

    protected abstract Drawable createDivider();

    protected abstract TweetAdapter<? extends TweetViewHolder> createAdapter(TweetListFragment<VH> fragment);

    @Override
    public void hideLoader() {
        if(loader != null) {
            loader.hide();
        }
    }

    @Override
    public void showLoader() {
        if(loader != null) {
            loader.show();
        }
    }
}
