/*
 * Immutable bundle of a position item, its multi-column layout, a list of names and an expanded
 * flag, fixed at construction and read back through getters.
 */
package app.position.detail;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

import java.util.List;

public class PositionParams {

    private final MTXBridgePositionItem item;
    private final Company.MultiColumn column;
    private final boolean expanded;
    private final List<String> names;

    /**
     * Arguments come column first, then item, names and flag; the names list is kept by reference,
     * so later changes to the caller's list show through getNames.
     */
    public PositionParams(Company.MultiColumn column, MTXBridgePositionItem item, List<String> names, boolean expanded) {
        this.names = names;
        this.expanded = expanded;

        this.item = item;
        this.column = column;
    }

    public MTXBridgePositionItem getItem() {
        return item;
    }

    public Company.MultiColumn getColumn() {
        return column;
    }

    public List<String> getNames() {
        return names;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
