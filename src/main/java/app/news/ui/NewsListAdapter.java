/*
 * Feeds a RecyclerView of news rows on behalf of a NewsView, with three row kinds decided by item
 * count, page size and the show-more flag. getItemCount and getItemViewType share the same rules:
 * an empty list gives one placeholder row of type 0, a list at or above pageSize with show-more
 * enabled gets an extra type-2 row at the end, and every other row is a type-1 news item.
 * onCreateViewHolder builds a text row for types 0 and 2 and an item layout for type 1, and
 * onBindViewHolder fills whichever optional item views exist. Taps go back to newsView: the
 * show-more row asks it to reload, and an item row hands it the position and the whole list.
 */
package app.news.ui;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.newslibrary.ui.NewsView;
import com.belmenex.dumrul.rest.models.news.News;

import app.support.DateUtils;
import app.news.LayoutIds;
import app.news.NewsResources;
import app.news.StringIds;
import app.news.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for news list view.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only a threshold for showing the show-more row; it is compared against the item count and
     * never used to cut the list.
     */
    private int pageSize;
    private final NewsView newsView;
    private List<News> items = new ArrayList<>();
    /**
     * The view most recently inflated by onCreateViewHolder; each call overwrites it, and the
     * default branch reuses it.
     */
    private View headerView;
    private boolean showMoreEnabled = true;
    /**
     * 0 means no highlight; any other value is an ARGB colour applied to the time inside
     * titleView.
     */
    private int highlightColor = 0;

    public NewsListAdapter(int pageSize, NewsView newsView, int highlightColor) {
        this.pageSize = pageSize;
        this.newsView = newsView;
        this.highlightColor = highlightColor;
    }

    private boolean isNotNull(Object o) {
        return o != null;
    }

    private void onMoreClick(View v) {
        newsView.reloadNews();
    }
    private void onItemClick(int position, View v) {
        newsView.onNewsPageLoaded(position, items);
    }

    private String formatDate(long timestamp) {
        Date date= new Date(timestamp);
        return new SimpleDateFormat(newsView.getDatePattern(), new Locale("tr", "TR")).format(date);
    }

    private String formatTime(long timestamp) {
        Date date= new Date(timestamp);
        return new SimpleDateFormat("HH:mm", new Locale("tr", "TR")).format(date);
    }

    /**
     * Keeps only the first length items, copying the sublist so the result is not a view of the
     * old list. Lists already at or under length are left alone, and no refresh is sent for them.
     */
    public void truncateItems(int length) {
        if (items.size() > length) {
            items = new ArrayList<>(items.subList(0, length));
            notifyDataSetChanged();
        }
    }

    /**
     * Refills the existing list in place, dropping null entries, so a three-element input
     * containing one null yields two rows.
     */
    public void setItems(List<News> news) {
        items.clear();
        for (News n: news) {
            if (n != null)
                items.add(n);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setPageSize, this sends no change notification.
     */
    public void setShowMoreEnabled(boolean enabled) {
        showMoreEnabled = enabled;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        notifyDataSetChanged();
    }
    /**
     * Example with pageSize 20 and show-more enabled: 20 items give 21 rows, 19 items give 19
     * rows, and no items give 1 row for the placeholder.
     */
    @Override
    public int getItemCount() {
        if (items.size() == 0)
            return 1;
        else if (items.size() >= pageSize && showMoreEnabled) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0)
            return 0;
        else if (items.size() >= pageSize && position == items.size() && showMoreEnabled)
            return 2;
        else
            return 1;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        final int position = pos;

        if(getItemViewType(position) == 2) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.headerText.setOnClickListener(this::onMoreClick);
        } else {
            if (items.size() <= position)
                return;
            News n = items.get(position);

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Needs both the view and newsView's date-header setting; layouts without a
            // sectionDateView skip the header logic entirely.
            if (isNotNull(itemHolder.sectionDateView) && newsView.isUseDateHeader()) {
                // Show the date header only where the day changes
                if (position != 0 && DateUtils.compareDates(new Date(items.get(position).getTimestamp()), new Date(items.get(position - 1).getTimestamp()), "yyyyMMdd") == 0)
                    itemHolder.sectionDateView.setVisibility(View.GONE);
                else {
                    itemHolder.sectionDateView.setVisibility(View.VISIBLE);
                    itemHolder.sectionDateView.setText(formatDate(n.getTimestamp()));
                }
            }

            if (isNotNull(itemHolder.titleView)) {
                String time = formatTime(n.getTimestamp());
                // A value of 0 means no highlight, and then only the headline is shown; the time
                // has its own view. Otherwise the span covers just the time, for example characters
                // 0 to 5 of "14:07"; the appended headline stays uncoloured.
                if (highlightColor != 0) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(time);
                    final ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);
                    sb.setSpan(fcs, 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(" ").append(n.getHeadline());
                    itemHolder.titleView.setText(sb);
                }
                else
                    itemHolder.titleView.setText(n.getHeadline());
            }

            if (isNotNull(itemHolder.timeView))
                itemHolder.timeView.setText(formatTime(n.getTimestamp()));
            if (isNotNull(itemHolder.dateView))
                itemHolder.dateView.setText(formatDate(n.getTimestamp()));

            // The lambda captures the position at bind time, and a tap passes it along with the
            // full items list to newsView.
            if(isNotNull(itemHolder.contentLayout))
                itemHolder.contentLayout.setOnClickListener((v) -> onItemClick(position, v));

            // The placeholder image only marks rows that have a body. INVISIBLE rather than GONE
            // keeps the image's space, so rows with and without content keep the same layout.
            if (isNotNull(itemHolder.imageView)) {
                if (n.getContent() != null && !n.getContent().equals("")) {
                    itemHolder.imageView.setVisibility(View.VISIBLE);
                    itemHolder.imageView.setImageResource(NewsResources.placeholderImageRes);
                }
                else {
                    itemHolder.imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type){
            case 0:
            case 2:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                headerView = inflater.inflate(LayoutIds.textLayout, parent, false);
                TextView textView;
                // A null inflate result falls back to a standalone TextView inflate; if the cast
                // fails, the exception is caught and a fresh inflate is cast instead.
                if(headerView == null) {
                    textView = (TextView)View.inflate(parent.getContext(), LayoutIds.textLayout, null);
                } else {
                    try {
                        textView = (TextView) headerView;
                    } catch (Exception ignore) {
                        textView = (TextView) View.inflate(parent.getContext(), LayoutIds.textLayout, null);
                    }
                }
                if(type == 0) {
                    textView.setText(parent.getContext().getString(StringIds.sectionTitle));
                } else {
                    // Uses the TextView.setText(int) overload, which resolves the string resource
                    // id itself.
                    textView.setText(StringIds.showMoreText);
                }
                if(type == 0) {
                    textView.setVisibility(View.GONE);
                }

                // The holder wraps the inflated layout, and headerText is assigned directly
                // because the constructor does not look it up. The holder's other fields stay null
                // when the layout lacks those ids.
                ItemViewHolder itemViewHolder = new ItemViewHolder(headerView);
                itemViewHolder.headerText = textView;
                return itemViewHolder;
            case 1:
                inflater = LayoutInflater.from(parent.getContext());
                headerView = inflater.inflate(LayoutIds.itemView, parent, false);
                itemViewHolder = new ItemViewHolder(headerView);
                return itemViewHolder;

            default:
                return new ItemViewHolder(headerView);
        }
    }

    /**
     * Serves all three row kinds; each field is null when the inflated layout has no view with
     * that id, which is why onBindViewHolder checks each one.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        TextView timeView;
        TextView sectionDateView;
        TextView titleView;
        ImageView imageView;
        TextView dateView;
        LinearLayout contentLayout;

        ItemViewHolder(View viewItem) {
            super(viewItem);
            timeView = viewItem.findViewById(ViewIds.timeView);
            sectionDateView = viewItem.findViewById(ViewIds.sectionDateView);
            titleView = viewItem.findViewById(ViewIds.titleView);
            imageView = viewItem.findViewById(ViewIds.imageView);
            dateView = viewItem.findViewById(ViewIds.dateView);
            contentLayout = viewItem.findViewById(ViewIds.contentLayout);
        }
    }
}
