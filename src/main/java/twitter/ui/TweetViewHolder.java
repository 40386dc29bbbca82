/*
 * Base row holder for one tweet that finds its avatar, name, text and date views by ids the
 * subclass supplies. The lookups run in the constructor, so the id methods are called before any
 * subclass constructor body or field initializer runs and must return constant values. A view
 * whose id is absent from the layout stays null, which TweetAdapter checks in onBindViewHolder.
 */
package twitter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class TweetViewHolder extends RecyclerView.ViewHolder {
    private MtxImageView image;
    private MtxTextView nameView;
    private MtxTextView textView;
    private MtxTextView dateView;

    public TweetViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(imageId());
        nameView = itemView.findViewById(nameViewId());
        textView = itemView.findViewById(textViewId());
        dateView = itemView.findViewById(dateViewId());
    }

    public final MtxImageView getImage() {
        return image;
    }

    public MtxTextView getDateView() {
        return dateView;
    }

    public final MtxTextView getTextView() {
        return textView;
    }

    public MtxTextView getNameView() {
        return nameView;
    }

    protected abstract int dateViewId();

    protected abstract int textViewId();

    protected abstract int nameViewId();

    protected abstract int imageId();

}
