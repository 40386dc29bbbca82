package com.evrozo.companycard.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

/**
 * Subclasses supply the resource ids, so the same fields can be mapped onto different layouts.
 */
public abstract class CompanyCardViewBase extends BusinessViewHolder {

    // BINDING ALANLARI
    private MtxLoaderView loaderView;
    private RecyclerView recyclerView;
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
    private NestedScrollView nestedScrollView;


    // RESOURCE-ID SAĞLAYANLAR

    public abstract  int loaderViewId();
    /**
     * Each id is looked up under the root passed to onBind. An id absent from that layout leaves
     * its field null instead of failing.
     */
    public abstract  int recyclerViewId();
    public abstract  int textView1Id();
    public abstract  int textView2Id();
    public abstract  int textView3Id();
    public abstract  int textView4Id();
    public abstract  int textView5Id();
    public abstract  int textView6Id();
    public abstract  int textView7Id();
    public abstract  int textView8Id();
    public abstract  int textView9Id();
    public abstract  int textView10Id();
    public abstract  int textView11Id();
    public abstract  int textView12Id();
    public abstract  int textView13Id();
    public abstract  int textView14Id();
    public abstract  int textView15Id();
    public abstract  int textView16Id();
    public abstract  int textView17Id();
    public abstract  int nestedScrollViewId();




    @Override
    public void onBind(View rootView) {
        // A null root sets every field to null. Until onBind runs, and after a bind with a null
        // root, every getter returns null.
        loaderView = rootView != null ? rootView.findViewById(loaderViewId()) : null;
        recyclerView = rootView != null ? rootView.findViewById(recyclerViewId()) : null;
        textView1 = rootView != null ? rootView.findViewById(textView1Id()) : null;
        textView2 = rootView != null ? rootView.findViewById(textView2Id()) : null;
        textView3 = rootView != null ? rootView.findViewById(textView3Id()) : null;
        textView4 = rootView != null ? rootView.findViewById(textView4Id()) : null;
        textView5 = rootView != null ? rootView.findViewById(textView5Id()) : null;
        textView6 = rootView != null ? rootView.findViewById(textView6Id()) : null;
        textView7 = rootView != null ? rootView.findViewById(textView7Id()) : null;
        textView8 = rootView != null ? rootView.findViewById(textView8Id()) : null;
        textView9 = rootView != null ? rootView.findViewById(textView9Id()) : null;
        textView10 = rootView != null ? rootView.findViewById(textView10Id()) : null;
        textView11 = rootView != null ? rootView.findViewById(textView11Id()) : null;
        textView12 = rootView != null ? rootView.findViewById(textView12Id()) : null;
        textView13 = rootView != null ? rootView.findViewById(textView13Id()) : null;
        textView14 = rootView != null ? rootView.findViewById(textView14Id()) : null;
        textView15 = rootView != null ? rootView.findViewById(textView15Id()) : null;
        textView16 = rootView != null ? rootView.findViewById(textView16Id()) : null;
        textView17 = rootView != null ? rootView.findViewById(textView17Id()) : null;
        nestedScrollView = rootView != null ? rootView.findViewById(nestedScrollViewId()) : null;
    }



    /**
     * Getters return whatever the last onBind resolved, so callers must handle null.
     */
    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MtxTextView getTextView5() {
        return textView5;
    }

    public MtxTextView getTextView4() {
        return textView4;
    }

    public MtxTextView getTextView11() {
        return textView11;
    }

    public MtxTextView getTextView2() {
        return textView2;
    }

    public MtxTextView getTextView7() {
        return textView7;
    }

    public MtxTextView getTextView1() {
        return textView1;
    }

    public MtxTextView getTextView10() {
        return textView10;
    }

    public MtxTextView getTextView9() {
        return textView9;
    }

    public MtxTextView getTextView12() {
        return textView12;
    }

    public MtxTextView getTextView6() {
        return textView6;
    }

    public MtxTextView getTextView16() {
        return textView16;
    }

    public MtxTextView getTextView15() {
        return textView15;
    }

    public MtxTextView getTextView17() {
        return textView17;
    }

    public MtxTextView getTextView3() {
        return textView3;
    }

    public MtxTextView getTextView13() {
        return textView13;
    }

    public MtxTextView getTextView14() {
        return textView14;
    }

    public MtxTextView getTextView8() {
        return textView8;
    }
}
