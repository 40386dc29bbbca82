package app.companycard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class PositionViewHolder extends RecyclerView.ViewHolder {
        private MtxTextView titleView;
        private MtxTextView valueView;


        public PositionViewHolder(View itemView) {
                super(itemView);
                // The id getters run during this constructor, before subclass fields exist, so
                // they must return constants. A missing id gives a null view, which
                // PositionAdapter skips.
                this.titleView = itemView.findViewById(this.getTitleViewId());
                this.valueView = itemView.findViewById(this.getValueViewId());

        }


        public abstract int getTitleViewId();

        public abstract int getValueViewId();

        public MtxTextView getValueView() {
                return valueView;
        }

        public MtxTextView getTitleView() {
                return titleView;
        }
}
