package com.rd.b.c.b;

/**
 * Fill animation state: colours plus the radius and ring width of both dots.
 */
public class c_2 extends a_2 {

    private int radius;
    private int radiusReverse;
    private int stroke;
    private int strokeReverse;

    public int e() { return radius; }
    public int f() { return radiusReverse; }
    public int g() { return stroke; }
    public int h() { return strokeReverse; }

    public void i(int radius) { this.radius = radius; }
    public void j(int radiusReverse) { this.radiusReverse = radiusReverse; }
    public void k(int stroke) { this.stroke = stroke; }
    public void l(int strokeReverse) { this.strokeReverse = strokeReverse; }
}
