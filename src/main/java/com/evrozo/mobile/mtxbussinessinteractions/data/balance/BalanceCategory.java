/*
 * Mutable holder for one balance-tree row: labels, a numeric value, a child flag, the list's
 * expanded flag and an optional list of children of the same type. Every field is set through
 * setters after construction. Until then each field keeps Java's default: null, 0.0 or false.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.balance;

import java.util.List;

/** One balance-sheet row as a category: a parent (two-part item name) holds its deeper sub categories; expanded is the list's open state. */
public class BalanceCategory {
    private String description;
    private String itemName;
    private String columName;
    private double value;
    private boolean isSubCategory;
    private boolean expanded;
    /**
     * Null until setSubBalanceCategory is called. The getter hands back the stored list itself, so
     * callers that walk children must check for null, and any change they make to the list changes
     * this row.
     */
    private List<BalanceCategory> subBalanceCategory;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setColumName(String columName) {
        this.columName = columName;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isSubCategory() {
        return isSubCategory;
    }

    public void setIsSubCategory(boolean isSubCategory) {
        this.isSubCategory = isSubCategory;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<BalanceCategory> getSubBalanceCategory() {
        return subBalanceCategory;
    }

    public void setSubBalanceCategory(List<BalanceCategory> subBalanceCategory) {
        this.subBalanceCategory = subBalanceCategory;
    }
}
