package app.chart.ui;

import android.view.View;

import app.menu.popup.MenuItem2;
import app.chart.studies.StudyEntry;

import java.util.Map;

/**
 * Manages a list item view of a study entry.
 *
 * @param <ItemType> which implements {@link StudyEntry}
 */
public abstract class StudyItemView<ItemType extends StudyEntry> extends MenuItem2 implements View.OnClickListener {

    // List item data.
    public final ItemType item;

    /* indicated panel names */
    public final Map<Integer, String> names;

    /**
     * Constructs a new instance.
     *
     * @param item The list item data.
     * @param enable Indicates whether this instance should be enabled.
     * @param panelNames the names of existing panels
     */
    public StudyItemView(final ItemType item, final boolean enable, final Map<Integer, String> panelNames) {
        super(item.getLabel(), null, true, enable);
        this.item = item;
        // The panel map is kept by reference and passed unchanged to every onItemChanged call.
        this.names = panelNames;
    }

    @Override
    public final void setChecked(boolean checked) {
        // The superclass is updated before onItemChanged runs. Every call notifies, even when
        // checked equals the current state.
        super.setChecked(checked);
        // notify the item change
        onItemChanged(item, checked, names);
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this;
    }

    /**
     * Clicks are not handled here; state changes arrive through setChecked.
     */
    @Override
    public final void onClick(View v) {
        // Not Used.
    }

    /**
     * Invokes when list item is checked or unchecked.
     *
     * @param item Added/removed list item.
     * @param checked {@code true} if the list item is checked; {@code false}
     *            otherwise.
     * @param panelNames panel names
     */
    public abstract void onItemChanged(ItemType item, boolean checked, Map<Integer, String> panelNames);

}
