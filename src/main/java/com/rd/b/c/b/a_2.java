package com.rd.b.c.b;

/**
 * Colour animation state: the colour of the dot being selected and of the one being left.
 */
public class a_2 implements com.rd.b.c.a_2 {

    private int color;
    private int colorReverse;

    public int a() { return color; }
    public int b() { return colorReverse; }

    public void c(int color) { this.color = color; }
    public void d(int colorReverse) { this.colorReverse = colorReverse; }
}
