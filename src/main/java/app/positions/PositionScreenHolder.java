/*
 * Finds the screen's select button, sell button and position list by subclass-supplied ids when
 * the view is set.
 */
package app.positions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class PositionScreenHolder extends BaseViewHolder {

    private MtxTextView selectButton;
    private MtxTextView sellButton;
    private RecyclerView positionList;

    /**
     * The getters return null until this has run. BasePositionFragment.bindHolder uses them
     * without null checks, so this must run first.
     */
    @Override
    public void onViewSet(View view) {
        sellButton = view.findViewById(getSellButtonId());
        selectButton = view.findViewById(getSelectButtonId());
        positionList = view.findViewById(getPositionListId());
    }

    public MtxTextView getSelectButton() {
        return selectButton;
    }

    public MtxTextView getSellButton() {
        return sellButton;
    }

    public RecyclerView getPositionList() {
        return positionList;
    }

    protected abstract int getSellButtonId();

    protected abstract int getPositionListId();

    protected abstract int getSelectButtonId();
}
