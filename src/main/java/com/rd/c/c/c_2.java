/*
 * Carries three ints through a view's saved state. The setters f, g and h store them, and
 * writeToParcel writes them after the parent state. CREATOR rebuilds the object through the
 * private Parcel constructor, which reads them back in the same order.
 */
package com.rd.c.c;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class c_2 extends View.BaseSavedState {

    public static final Parcelable.Creator<c_2> CREATOR =
            new Parcelable.Creator<c_2>() {

                @Override
                public c_2 createFromParcel(Parcel in) {
                    return new c_2(in);
                }

                @Override
                public c_2[] newArray(int size) {
                    return new c_2[size];
                }
            };

    /**
     * Returns the value stored by f.
     */
    public int a() {
        return c;
    }

    /**
     * Returns the value stored by g.
     */
    public int c() {
        return a;
    }

    /**
     * Returns the value stored by h.
     */
    public  int d() {
        return b;
    }

    private int c;

    public c_2(Parcelable superState) {
        super(superState);
    }

    private int a;
    private int b;




    public void f(int scrollProgress) {
        this.c = scrollProgress;
    }

    public void g(int caretPosition) {
        this.a = caretPosition;
    }

    public void h(int pageCount) {
        this.b = pageCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written in the order a, b, c; the Parcel constructor must read them in this same order
        // or the values swap.
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeInt(c);
    }


    private c_2(Parcel in) {
        super(in);

        a = in.readInt();
        b = in.readInt();
        c = in.readInt();
    }
}
