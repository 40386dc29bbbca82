/*
 * Display settings for one series: name, optional prefix, unit, decimal count, width and visible,
 * bold and highlighted flags. Only decimals can change after construction. The prefix must be
 * non-null because withPrefix calls isEmpty on it.
 */
package app.symbol.model;

public class SeriesConfig {

    private String name;
    /**
     * Both constructors overwrite this initializer.
     */
    private String prefix = "";
    private String unit;
    private int decimals;
    private int width;
    private boolean visible;
    private boolean highlighted;
    private boolean bold;

    /**
     * Same as the full constructor with an empty prefix. Note the flag order visible, bold,
     * highlighted, which differs from the field order.
     */
    public SeriesConfig(String name, String unit, int decimals, int width, boolean visible, boolean bold, boolean highlighted) {
        this(name, "", unit, decimals, width, visible, bold, highlighted);
    }

    public SeriesConfig(String name, String prefix, String unit, int decimals, int width, boolean visible, boolean bold, boolean highlighted) {
        this.name = name;
        this.prefix = prefix;
        this.unit = unit;
        this.decimals = decimals;
        this.width = width;
        this.visible = visible;
        this.bold = bold;
        this.highlighted = highlighted;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUnit() {
        return unit;
    }

    public String withPrefix(String code) {
        // Example: prefix "X." with code "ABC" gives "X.ABC", while an empty prefix returns the
        // code unchanged.
        if (!prefix.isEmpty()) {
            return prefix + code;
        }
        return code;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isBold() {
        return bold;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }
}
