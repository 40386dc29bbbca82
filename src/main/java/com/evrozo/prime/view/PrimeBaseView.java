package com.evrozo.prime.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

/**
 * Holds the child views of one screen layout. Subclasses supply each view's id, onBind resolves
 * them all at once, and the getters hand them out afterwards. Every field is null until onBind
 * runs, and is null again after onBind(null).
 */
public abstract class PrimeBaseView extends BusinessViewHolder {
    private MtxTextView textView18;
    private MtxTextView textView19;
    private MtxTextView textView20;
    private MtxTextView textView21;
    private MtxTextView textView22;
    private MtxTextView textView23;
    private MtxTextView textView24;
    private MtxTextView textView25;
    private MtxTextView textView26;
    private MtxTextView textView27;
    private MtxTextView textView28;
    private MtxTextView textView29;
    private MtxTextView textView30;
    private MtxTextView textView31;
    private MtxTextView textView32;
    private MtxTextView textView33;
    private MtxTextView textView34;
    private MtxTextView textView35;
    private MtxTextView textView36;
    private MtxTextView textView1;
    private MtxTextView textView2;
    private MtxTextView textView3;
    private MtxTextView textView4;
    private MtxTextView textView5;
    private MtxTextView textView6;
    private MtxTextView textView7;
    private MtxTextView textView8;
    private MtxTextView textView9;
    private MtxTextView textView10;
    private MtxTextView textView11;
    private MtxTextView textView12;
    private MtxTextView textView13;
    private MtxTextView textView14;
    private MtxTextView textView15;
    private MtxTextView textView16;
    private MtxTextView textView17;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    private ImageView imageView7;
    private ImageView imageView8;
    private ImageView imageView9;
    private ImageView imageView10;
    private ImageView imageView11;
    private ImageView imageView12;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private LinearLayout layout5;
    private LinearLayout layout6;
    private MtxLoaderView loaderView;
    private NestedScrollView scrollView;

    /**
     * The getters return whatever the last onBind stored and do no lookup of their own. A caller
     * that runs before binding, or after a rebind to a layout without that id, gets null and must
     * check for it.
     */
    public MtxTextView getTextView18() {
        return textView18;
    }

    public MtxTextView getTextView25() {
        return textView25;
    }

    public MtxTextView getTextView13() {
        return textView13;
    }

    public MtxTextView getTextView17() {
        return textView17;
    }

    public MtxTextView getTextView19() {
        return textView19;
    }

    public MtxTextView getTextView8() {
        return textView8;
    }

    public MtxTextView getTextView6() {
        return textView6;
    }

    public MtxTextView getTextView2() {
        return textView2;
    }

    public MtxTextView getTextView29() {
        return textView29;
    }

    public MtxTextView getTextView20() {
        return textView20;
    }

    public MtxTextView getTextView31() {
        return textView31;
    }

    public MtxTextView getTextView24() {
        return textView24;
    }

    public MtxTextView getTextView30() {
        return textView30;
    }

    public MtxTextView getTextView4() {
        return textView4;
    }

    public MtxTextView getTextView1() {
        return textView1;
    }

    public MtxTextView getTextView32() {
        return textView32;
    }

    public MtxTextView getTextView15() {
        return textView15;
    }

    public MtxTextView getTextView11() {
        return textView11;
    }

    public MtxTextView getTextView10() {
        return textView10;
    }

    public MtxTextView getTextView21() {
        return textView21;
    }

    public MtxTextView getTextView23() {
        return textView23;
    }

    public MtxTextView getTextView34() {
        return textView34;
    }

    public MtxTextView getTextView35() {
        return textView35;
    }

    public MtxTextView getTextView33() {
        return textView33;
    }

    public MtxTextView getTextView7() {
        return textView7;
    }

    public MtxTextView getTextView22() {
        return textView22;
    }

    public ImageView getImageView6() {
        return imageView6;
    }

    public MtxTextView getTextView9() {
        return textView9;
    }

    public ImageView getImageView2() {
        return imageView2;
    }

    public ImageView getImageView1() {
        return imageView1;
    }

    public ImageView getImageView9() {
        return imageView9;
    }

    public ImageView getImageView7() {
        return imageView7;
    }

    public LinearLayout getLayout4() {
        return layout4;
    }

    public MtxTextView getTextView14() {
        return textView14;
    }

    public ImageView getImageView5() {
        return imageView5;
    }

    /**
     * The loader is null before binding, or when the layout has no view with loaderViewId().
     */
    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public ImageView getImageView11() {
        return imageView11;
    }

    public LinearLayout getLayout1() {
        return layout1;
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public MtxTextView getTextView5() {
        return textView5;
    }

    public LinearLayout getLayout6() {
        return layout6;
    }

    public MtxTextView getTextView26() {
        return textView26;
    }

    public LinearLayout getLayout5() {
        return layout5;
    }

    public LinearLayout getLayout3() {
        return layout3;
    }

    public MtxTextView getTextView27() {
        return textView27;
    }

    public MtxTextView getTextView16() {
        return textView16;
    }

    public ImageView getImageView8() {
        return imageView8;
    }

    public ImageView getImageView4() {
        return imageView4;
    }

    public MtxTextView getTextView12() {
        return textView12;
    }

    public MtxTextView getTextView36() {
        return textView36;
    }

    public MtxTextView getTextView3() {
        return textView3;
    }

    public ImageView getImageView3() {
        return imageView3;
    }

    public ImageView getImageView10() {
        return imageView10;
    }

    public LinearLayout getLayout2() {
        return layout2;
    }

    public ImageView getImageView12() {
        return imageView12;
    }

    public MtxTextView getTextView28() {
        return textView28;
    }

    // Layout ids of the bound views, supplied by the concrete view.
    public abstract int loaderViewId();

    /**
     * Each id must name a view in the bound layout whose class matches the field it fills, because
     * onBind casts the result without checking. Layout ids must resolve to a LinearLayout or a
     * subclass of it. If two methods return the same id, both fields refer to the same view, or
     * the cast fails when their types differ.
     */
    public abstract int layout1Id();

    public abstract int layout2Id();

    public abstract int layout3Id();

    public abstract int layout4Id();

    public abstract int layout5Id();

    public abstract int layout6Id();

    /**
     * Text view ids must resolve to MtxTextView or one of its subclasses. onBind calls each id
     * method once per bind, so returning a different id later moves the field to that view.
     */
    public abstract int textView18Id();

    public abstract int textView19Id();

    public abstract int textView12Id();

    public abstract int textView13Id();

    public abstract int textView14Id();

    public abstract int textView15Id();

    public abstract int textView3Id();

    public abstract int textView4Id();

    public abstract int textView5Id();

    public abstract int textView6Id();

    public abstract int textView7Id();

    public abstract int textView8Id();

    public abstract int textView9Id();

    public abstract int textView10Id();

    public abstract int textView11Id();

    public abstract int textView31Id();

    public abstract int textView32Id();

    public abstract int textView33Id();

    public abstract int textView34Id();

    public abstract int textView35Id();

    public abstract int textView36Id();

    public abstract int textView1Id();

    public abstract int textView2Id();

    public abstract int textView20Id();

    public abstract int textView21Id();

    public abstract int textView22Id();

    public abstract int textView23Id();

    public abstract int textView24Id();

    public abstract int textView25Id();

    public abstract int textView26Id();

    public abstract int textView27Id();

    public abstract int textView30Id();

    public abstract int textView29Id();

    public abstract int textView28Id();

    public abstract int textView16Id();

    /**
     * Image view ids must resolve to ImageView or a subclass of it.
     */
    public abstract int imageView9Id();

    public abstract int imageView10Id();

    public abstract int imageView11Id();

    public abstract int imageView12Id();

    public abstract int imageView1Id();

    public abstract int imageView2Id();

    public abstract int imageView3Id();

    public abstract int textView17Id();

    /**
     * Must resolve to a NestedScrollView. A plain ScrollView with this id fails the cast in
     * onBind.
     */
    public abstract int scrollViewId();

    public abstract int imageView4Id();

    public abstract int imageView5Id();

    public abstract int imageView6Id();

    public abstract int imageView7Id();

    public abstract int imageView8Id();

    // Looks up every child view by its id; all stay null when no view is given.
    @Override // h.d.d.d.h.business.BusinessViewHolder
    public void onBind(View view) {
        // findViewById returns null when no descendant carries the id, so a missing view leaves
        // its field null instead of failing. A view of another class under the id throws
        // ClassCastException here. When that happens, the fields assigned earlier in this call
        // keep their new views and the later ones keep their old views.
        this.loaderView = (MtxLoaderView) (view != null ? view.findViewById(loaderViewId()) : null);
        this.layout1 = (LinearLayout) (view != null ? view.findViewById(layout1Id()) : null);
        this.layout2 = (LinearLayout) (view != null ? view.findViewById(layout2Id()) : null);
        this.layout3 = (LinearLayout) (view != null ? view.findViewById(layout3Id()) : null);
        this.layout4 = (LinearLayout) (view != null ? view.findViewById(layout4Id()) : null);
        this.layout5 = (LinearLayout) (view != null ? view.findViewById(layout5Id()) : null);
        this.layout6 = (LinearLayout) (view != null ? view.findViewById(layout6Id()) : null);
        // The lookups do not depend on one another. Their order matters only when a cast fails
        // partway through.
        this.textView18 = (MtxTextView) (view != null ? view.findViewById(textView18Id()) : null);
        this.textView19 = (MtxTextView) (view != null ? view.findViewById(textView19Id()) : null);
        this.textView12 = (MtxTextView) (view != null ? view.findViewById(textView12Id()) : null);
        this.textView13 = (MtxTextView) (view != null ? view.findViewById(textView13Id()) : null);
        this.textView14 = (MtxTextView) (view != null ? view.findViewById(textView14Id()) : null);
        this.textView15 = (MtxTextView) (view != null ? view.findViewById(textView15Id()) : null);
        this.textView3 = (MtxTextView) (view != null ? view.findViewById(textView3Id()) : null);
        this.textView4 = (MtxTextView) (view != null ? view.findViewById(textView4Id()) : null);
        this.textView5 = (MtxTextView) (view != null ? view.findViewById(textView5Id()) : null);
        this.textView6 = (MtxTextView) (view != null ? view.findViewById(textView6Id()) : null);
        this.textView7 = (MtxTextView) (view != null ? view.findViewById(textView7Id()) : null);
        this.textView8 = (MtxTextView) (view != null ? view.findViewById(textView8Id()) : null);
        this.textView9 = (MtxTextView) (view != null ? view.findViewById(textView9Id()) : null);
        this.textView10 = (MtxTextView) (view != null ? view.findViewById(textView10Id()) : null);
        this.textView11 = (MtxTextView) (view != null ? view.findViewById(textView11Id()) : null);
        this.textView31 = (MtxTextView) (view != null ? view.findViewById(textView31Id()) : null);
        this.textView32 = (MtxTextView) (view != null ? view.findViewById(textView32Id()) : null);
        this.textView33 = (MtxTextView) (view != null ? view.findViewById(textView33Id()) : null);
        this.textView34 = (MtxTextView) (view != null ? view.findViewById(textView34Id()) : null);
        this.textView35 = (MtxTextView) (view != null ? view.findViewById(textView35Id()) : null);
        this.textView36 = (MtxTextView) (view != null ? view.findViewById(textView36Id()) : null);
        this.textView1 = (MtxTextView) (view != null ? view.findViewById(textView1Id()) : null);
        this.textView2 = (MtxTextView) (view != null ? view.findViewById(textView2Id()) : null);
        this.textView20 = (MtxTextView) (view != null ? view.findViewById(textView20Id()) : null);
        this.textView21 = (MtxTextView) (view != null ? view.findViewById(textView21Id()) : null);
        this.textView22 = (MtxTextView) (view != null ? view.findViewById(textView22Id()) : null);
        this.textView23 = (MtxTextView) (view != null ? view.findViewById(textView23Id()) : null);
        this.textView24 = (MtxTextView) (view != null ? view.findViewById(textView24Id()) : null);
        this.textView25 = (MtxTextView) (view != null ? view.findViewById(textView25Id()) : null);
        this.textView26 = (MtxTextView) (view != null ? view.findViewById(textView26Id()) : null);
        this.textView27 = (MtxTextView) (view != null ? view.findViewById(textView27Id()) : null);
        this.textView30 = (MtxTextView) (view != null ? view.findViewById(textView30Id()) : null);
        this.textView29 = (MtxTextView) (view != null ? view.findViewById(textView29Id()) : null);
        this.textView28 = (MtxTextView) (view != null ? view.findViewById(textView28Id()) : null);
        this.textView16 = (MtxTextView) (view != null ? view.findViewById(textView16Id()) : null);
        this.imageView9 = (ImageView) (view != null ? view.findViewById(imageView9Id()) : null);
        this.imageView10 = (ImageView) (view != null ? view.findViewById(imageView10Id()) : null);
        this.imageView11 = (ImageView) (view != null ? view.findViewById(imageView11Id()) : null);
        this.imageView12 = (ImageView) (view != null ? view.findViewById(imageView12Id()) : null);
        this.imageView1 = (ImageView) (view != null ? view.findViewById(imageView1Id()) : null);
        this.imageView2 = (ImageView) (view != null ? view.findViewById(imageView2Id()) : null);
        this.imageView3 = (ImageView) (view != null ? view.findViewById(imageView3Id()) : null);
        this.textView17 = (MtxTextView) (view != null ? view.findViewById(textView17Id()) : null);
        this.scrollView = (NestedScrollView) (view != null ? view.findViewById(scrollViewId()) : null);
        this.imageView4 = (ImageView) (view != null ? view.findViewById(imageView4Id()) : null);
        this.imageView5 = (ImageView) (view != null ? view.findViewById(imageView5Id()) : null);
        this.imageView6 = (ImageView) (view != null ? view.findViewById(imageView6Id()) : null);
        this.imageView7 = (ImageView) (view != null ? view.findViewById(imageView7Id()) : null);
        // Calling onBind again replaces every field, so views from an earlier layout are not kept
        // once a new one is bound.
        this.imageView8 = (ImageView) (view != null ? view.findViewById(imageView8Id()) : null);
    }
}
