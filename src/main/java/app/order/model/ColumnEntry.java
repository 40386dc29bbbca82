/*
 * Holds a display label and a Company.Column so a column can be shown by name and mapped back to
 * its column.
 */
package app.order.model;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

public class ColumnEntry {

    private String label;
    private Company.Column column;

    public ColumnEntry(int id, String name, Company.Column column) {
        this.label = name;
        this.column = column;
    }

    public Company.Column getColumn() {
        return column;
    }

    public String getLabel() {
        return label;
    }
}
