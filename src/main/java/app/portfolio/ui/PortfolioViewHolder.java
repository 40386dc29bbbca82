/*
 * Holds the subviews of one portfolio list item. onViewSet looks up each child by the id its
 * matching get...Id method returns and caches it, and the plain getters hand the cached views to
 * whatever binds the data. The getters return null until onViewSet has run, and also for any id
 * the inflated layout lacks, since findViewById returns null then.
 */
package app.portfolio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class PortfolioViewHolder extends BaseViewHolder
{
    private ImageView secondaryIcon;
    private ImageView primaryIcon;
    private LinearLayout footerLayout;
    private MtxTextView titleText;
    private MtxTextView subtitleText;
    private MtxTextView valueText;
    private MtxTextView changeText;
    private MtxTextView totalText;
    private RecyclerView recyclerView;

    @Override
    public void onViewSet(View view)
    {
        // Ids are read through public methods that can be overridden, so a subclass can point any
        // field at a different layout id by overriding only that method.
        recyclerView = view.findViewById(getRecyclerViewId());

        titleText = view.findViewById(getTitleTextId());
        subtitleText = view.findViewById(getSubtitleTextId());
        valueText = view.findViewById(getValueTextId());
        changeText = view.findViewById(getChangeTextId());
        totalText = view.findViewById(getTotalTextId());

        primaryIcon = view.findViewById(getPrimaryIconId());
        secondaryIcon = view.findViewById(getSecondaryIconId());

        footerLayout = view.findViewById(getFooterLayoutId());
    }

    public ImageView getSecondaryIcon()
    {
        return secondaryIcon;
    }

    /**
     * Each id getter returns a fixed ViewResIds constant. Within this class, onViewSet is the only
     * caller.
     */
    public int getSecondaryIconId()
    {
        return ViewResIds.secondaryIcon;
    }

    public ImageView getPrimaryIcon()
    {
        return primaryIcon;
    }

    public int getPrimaryIconId()
    {
        return ViewResIds.primaryIcon;
    }

    public LinearLayout getFooterLayout()
    {
        return footerLayout;
    }

    public int getFooterLayoutId()
    {
        return ViewResIds.footerLayout;
    }

    public RecyclerView getRecyclerView()
    {
        return recyclerView;
    }

    public int getRecyclerViewId()
    {
        return ViewResIds.recyclerView;
    }

    public int getTotalTextId()
    {
        return ViewResIds.totalText;
    }

    public MtxTextView getTotalText()
    {
        return totalText;
    }

    public MtxTextView getTitleText()
    {
        return titleText;
    }

    public int getTitleTextId()
    {
        return ViewResIds.titleText;
    }

    public MtxTextView getSubtitleText()
    {
        return subtitleText;
    }

    public int getSubtitleTextId()
    {
        return ViewResIds.subtitleText;
    }

    public MtxTextView getValueText()
    {
        return valueText;
    }

    public int getValueTextId()
    {
        return ViewResIds.valueText;
    }

    public MtxTextView getChangeText()
    {
        return changeText;
    }

    public int getChangeTextId()
    {
        return ViewResIds.changeText;
    }
}
