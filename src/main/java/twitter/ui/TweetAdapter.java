/*
 * Binds tweets to row holders and starts at most one avatar load per user id. bitmapCache maps a
 * user id to its bitmap; a null value means a load has started. pendingHolders lists the holders
 * waiting on that load. Each holder's itemView tag records the user id it currently shows. When a
 * bitmap arrives, applyBitmap sets it only on holders whose tag still matches, because rows get
 * recycled while images load.
 */
package twitter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;

import app.format.LocaleFormatter;

import com.evrozo.mobile.framework.ui.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import twitter.model.Tweet;

public abstract class TweetAdapter<VH extends TweetViewHolder> extends BaseAdapter<Tweet, VH> {
    private LocaleFormatter imageLoader;
    private ImageFetcher imageFetcher;
    private HashMap<String, Bitmap> bitmapCache;
    private HashMap<String, List<TweetViewHolder>> pendingHolders = new HashMap<>();

    public TweetAdapter(Context context, ImageFetcher imageLoader, LocaleFormatter formatter) {
        super(context);
        this.imageLoader = formatter;
        this.imageFetcher = imageLoader;
        this.bitmapCache = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        Tweet tweet = getItem(position);
        // String.valueOf turns a null id into the text "null", so all users without an id share
        // one key.
        final String imageKey = String.valueOf(tweet.getUser().getIdStr());

        if(isNotNull(holder.getTextView())) {
            holder.getTextView().setText(Html.fromHtml(tweet.getText()));
        }

        if(isNotNull(holder.getNameView())) {
            holder.getNameView().setText(String.format("%s  @%s", tweet.getUser().getName(), tweet.getUser().getScreenName()));
        }

        if (isNotNull(holder.getDateView())) {
            holder.getDateView().setText(imageLoader.formatDate(tweet.getCreatedAt(), "HH:mm - dd MMM yyyy"));
        }

        // as the image is loaded asynchronous anywhere, we have to store which image is loaded useful when scrolling
        holder.itemView.setTag(imageKey);
        // Clears the avatar left from the holder's previous row, so a recycled row does not keep
        // showing another user's image while its own loads.
        if(isNotNull(holder.getImage())) {
            holder.getImage().setImageBitmap(null);
        }

        if(!bitmapCache.containsKey(imageKey)) {
            // The null entry marks the load as started, so later binds of the same user go to the
            // else branch and start no second request. If the URL is missing, the entry stays null
            // and no load is ever started for that id.
            bitmapCache.put(imageKey, null);

            if(imageFetcher != null) {
                String imageUrl = tweet.getUser().getProfileImageUrl();
                if(imageUrl != null && imageUrl.length() > 0) {
                    List<TweetViewHolder> waiting = new ArrayList<>();
                    waiting.add(holder);
                    // Starts a fresh waiting list that holds just this holder; this branch runs
                    // once per key.
                    pendingHolders.put(imageKey, waiting);
                    imageFetcher.loadImage(tweet.getUser().getProfileImageUrl(), imageKey,
                            (loadedKey, loadedBitmap) -> applyBitmap(holder, loadedKey, loadedBitmap));
                }
            }
        } else {
            // Example: user 42's load is still running, so this value is null. A second row for
            // that user then joins the waiting list, and both rows get the image when it arrives.
            Bitmap bitmap = bitmapCache.get(imageKey);
            if(bitmap != null && isNotNull(holder.getImage())) {
                holder.getImage().setImageBitmap(bitmap);
            } else if(bitmap == null && pendingHolders.containsKey(imageKey)
                    && !pendingHolders.get(imageKey).contains(holder)) {
                pendingHolders.get(imageKey).add(holder);
            }
        }
    }

    /**
     * Stores the bitmap and applies it to each waiting holder still tagged with imageKey. If no
     * list is pending, only the holder captured at the first bind is tried.
     */
    private void applyBitmap(TweetViewHolder holder, String imageKey, Bitmap bitmap) {
        bitmapCache.remove(imageKey);
        bitmapCache.put(imageKey, bitmap);

        List<TweetViewHolder> waiting = pendingHolders.remove(imageKey);
        if(waiting == null) {
            waiting = new ArrayList<>();
            waiting.add(holder);
        }
        for(TweetViewHolder waitingHolder : waiting) {
            // A holder rebound to another user has a different tag and is skipped, so a late image
            // does not land on the wrong row.
            if(waitingHolder.itemView.getTag().equals(imageKey)) {
                waitingHolder.getImage().setImageBitmap(bitmap);
            }
        }
    }

    private boolean isNotNull(Object view) {
        return view != null;
    }

    /**
     * Receives a loaded bitmap along with the key it was requested under.
     */
    public interface ImageLoadCallback {
        void onBitmapLoaded(String key, Bitmap imageBitmap);
    }

    /**
     * Source of avatars; the adapter passes the user id as the key and expects the same key back
     * in the callback.
     */
    public interface ImageFetcher {
        void loadImage(String url, String key, ImageLoadCallback imageLoadCallback);
    }

}
