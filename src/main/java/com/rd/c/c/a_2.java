/*
 * Mutable holder for the indicator's sizes, colours, dot count and three selection positions, read
 * through short-named getters and written through setters that accept any int without checks. t()
 * returns the same unselected colour as p().
 */
package com.rd.c.c;

/**
 * Indicator settings and selection state shared by the drawers.
 */
public class a_2 {

    /**
     * Dot radius in pixels; callers use twice this as the diameter.
     */
    private int radius;
    /**
     * Gap in pixels between neighbouring dots.
     */
    private int padding;
    private int stroke;
    private int selectedColor;
    private int unselectedColor;
    private int count;
    private int selectedPosition;
    private int selectingPosition;
    /**
     * Position that was selected before the latest selection change.
     */
    private int lastSelectedPosition;
    /**
     * No setter writes this field, so it stays false.
     */
    private boolean interactiveAnimation;

    public int m() { return radius; }
    public int n() { return padding; }
    public int s() { return stroke; }
    public int o() { return selectedColor; }
    public int p() { return unselectedColor; }
    /** The base colour of a ring: the unselected colour. */
    public int t() { return unselectedColor; }
    public int c() { return count; }
    public int q() { return selectedPosition; }
    public int r() { return selectingPosition; }
    public int f() { return lastSelectedPosition; }
    public boolean z() { return interactiveAnimation; }

    public void setRadius(int radius) { this.radius = radius; }
    public void setPadding(int padding) { this.padding = padding; }
    public void setStroke(int stroke) { this.stroke = stroke; }
    public void setSelectedColor(int color) { this.selectedColor = color; }
    public void setUnselectedColor(int color) { this.unselectedColor = color; }
    public void setCount(int count) { this.count = count; }
    public void setSelectedPosition(int position) { this.selectedPosition = position; }
    public void setSelectingPosition(int position) { this.selectingPosition = position; }
    public void setLastSelectedPosition(int position) { this.lastSelectedPosition = position; }
}
