/*
 * Presenter that loads key-value items for a symbol and market through NotificationRepository and
 * drives a ListScreen's loader, list, empty and error states. loadItems sends the current items
 * with its request and, on success, replaces them with the response. loadSummary, reached through
 * refresh, fetches a batch response in a similar way. Every callback checks that a view is still
 * attached before touching it.
 */
package app.moneyflow.list;

import app.auth.session.NotificationRepository;
import app.nav.BasePresenter;
import app.response.KeyValueBatchResponse;
import app.response.KeyValueItem;
import app.response.KeyValueSetResponse;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public class ListPresenterImpl extends BasePresenter<ListScreen> implements ListPresenter {

    private final NotificationRepository repository;

    /**
     * Replaced by setArguments, which BaseListFragment calls in bindHolder before it creates its
     * adapter.
     */
    private String symbol = "";

    private String market = "";

    /**
     * Never null: it starts empty and is only replaced by copies of non-empty responses or of
     * non-null setItems input.
     */
    private List<KeyValueItem> items = new ArrayList<>();


    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    ListPresenterImpl(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadItems() {
        if (getView() != null) getView().showLoader();

        // The current items are sent along with the symbol and market.
        repository.sendGroupMessage(symbol, market, items, new NotificationRepository.SummaryCallback() {
            @Override
            public void onError(ResultException exception) {
                // If no view is attached when the reply arrives, the error is dropped.
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(exception);
                }
            }

            @Override
            public void onSuccess(KeyValueSetResponse response) {
                // With no view attached, a successful reply is ignored and the held items stay
                // unchanged.
                if (getView() != null) {
                    getView().hideLoader();
                    // A null response, a null list and an empty list all lead to the empty state;
                    // for example, a response with zero items clears the held items and calls
                    // showEmpty.
                    if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
                        // The response list is copied into a new ArrayList, so the presenter holds
                        // its own list.
                        items = new ArrayList<>(response.getItems());

                        getView().showItems(items);
                        getView().showContent();
                    } else {
                        //empty state durumuna dusurulecek
                        items.clear();
                        getView().showEmpty();
                    }
                }
            }
        });
    }

    public void loadSummary(){
        if (getView() != null) getView().showLoader();

        repository.sendFeedback(symbol, market, new NotificationRepository.ObjectCallback() {
            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(exception);
                }
            }

            @Override
            public void onSuccess(KeyValueBatchResponse response) {
                if (getView() != null) {
                    getView().hideLoader();
                    // Unlike loadItems, the empty branch here keeps the old items, and a
                    // successful load does not call showContent.
                    if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
                        items = new ArrayList<>(response.getItems());
                        // The view receives the response's own list, not the copy stored in items.
                        getView().showItems(response.getItems());
                    } else {
                        //empty state durumuna dusurulecek
                        getView().showEmpty();
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // refresh reloads the summary through sendFeedback, not the item list.
        loadSummary();
    }

    @Override
    public void setArguments(String symbol, String market) {
        this.symbol = symbol;
        this.market = market;
    }

    @Override
    public List<KeyValueItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<KeyValueItem> items) {
        if (items != null) {
            // Stores a copy but shows the caller's list; a null argument is ignored entirely, view
            // included.
            this.items = new ArrayList<>(items);
            if (getView() != null)
                getView().showItems(items);
        }
    }
}
