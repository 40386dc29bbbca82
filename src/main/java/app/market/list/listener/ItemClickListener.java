package app.market.list.listener;

/**
 * A row click in a swap table, by adapter position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
