/*
 * Immutable colour value with four channels; the three-argument constructor makes it fully opaque
 * with alpha 255.
 */
package com.veldefen.atas.framework.markets.color;

/** A colour by its red, green, blue and alpha channels (0-255); getId is its packed ARGB value. */
public class RgbaColor {
    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    public RgbaColor(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public RgbaColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getId() {
        // Alpha goes in the top byte, then red, green and blue. For example, (255, 0, 128) with
        // alpha 255 gives 0xFFFF0080, a negative int because alpha sets the sign bit.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public int getColor() {
        return getId();
    }
}
