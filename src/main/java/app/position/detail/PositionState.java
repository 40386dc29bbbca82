/*
 * Mutable holder for one position item, its multi-column layout and a selection flag, each changed
 * through its own setter.
 */
package app.position.detail;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

public class PositionState {

    /**
     * Item and column stay null until their setters run.
     */
    private MTXBridgePositionItem item;
    private Company.MultiColumn column;
    /**
     * Starts false, so a new state is unselected until setSelected(true) is called.
     */
    private boolean selected;

    public MTXBridgePositionItem getItem() {
        return item;
    }

    public Company.MultiColumn getColumn() {
        return column;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setItem(MTXBridgePositionItem item) {
        this.item = item;
    }

    public void setColumn(Company.MultiColumn column) {
        this.column = column;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
    }

    public void setSubtitle(String subtitle) {
    }

    public void setFooter(String footer) {
    }
}
