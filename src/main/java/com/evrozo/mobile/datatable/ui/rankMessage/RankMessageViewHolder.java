/*
 * Holds the views of one ranked-symbol row: an optional swipe view and up to five text fields,
 * found by id when the holder is created. The adapter checks getSwipeView to choose between
 * swipe-menu wiring and a plain item click. The getters hand the text views to the subclass bind
 * hooks.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;

import app.mobile.common.theme.CommonIds;

public class RankMessageViewHolder extends RecyclerView.ViewHolder {
    MtxSwipeView swipeView;
    TextView firstText, secondText, thirdText, fourthText, fifthText;

    public RankMessageViewHolder(View itemView) {
        super(itemView);


        // swipeView is set only when the row root itself is a swipe view, and stays null for plain
        // rows.
        if (itemView instanceof MtxSwipeView)
            swipeView = (MtxSwipeView) itemView;

        // findViewById returns null for any id missing from the row layout, so a getter can return
        // null.
        firstText = (TextView) itemView.findViewById(CommonIds.firstText);
        secondText = (TextView) itemView.findViewById(CommonIds.secondText);
        thirdText = (TextView) itemView.findViewById(CommonIds.thirdText);
        fourthText = (TextView) itemView.findViewById(CommonIds.fourthText);
        fifthText = (TextView) itemView.findViewById(CommonIds.fifthText);

        ImageView imageView = (ImageView) itemView.findViewById(CommonIds.icon);
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public TextView getFourthText() {
        return fourthText;
    }

    public TextView getFifthText() {
        return fifthText;
    }

    public MtxSwipeView getSwipeView() {
        return swipeView;
    }
}
