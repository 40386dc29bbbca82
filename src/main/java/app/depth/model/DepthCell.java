/*
 * Mutable holder for one depth cell's label, code, tooltip and value strings. Every field stays
 * null until its setter is called, and nothing is checked or copied.
 */
package app.depth.model;

public class DepthCell {
    private String label;
    private String code;
    private String tooltip;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
