package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

/**
 * Screen-level holder whose view ids come from the subclass. All fields are null until the first
 * onBind.
 */
public abstract class LevelAnalysisViewHolder extends BusinessViewHolder {

    private LinearLayout container;
    private MtxImageView firstImage;
    private MtxImageView secondImage;
    private MtxImageView thirdImage;
    private MtxImageView fourthImage;
    private MtxTextView firstText;
    private MtxTextView secondText;
    private MtxTextView thirdText;
    private MtxTextView fourthText;
    private MtxTextView fifthText;
    private MtxTextView sixthText;
    private MtxTextView seventhText;
    private MtxTextView eighthText;
    private MtxTextView ninthText;
    private MtxTextView tenthText;
    private MtxTextView eleventhText;
    private RecyclerView recyclerView;
    private MtxLoaderView loaderView;

    @Override
    public void onBind(View view) {
        container = view == null ? null : (LinearLayout) view.findViewById(containerId());
        firstImage = view == null ? null : (MtxImageView) view.findViewById(firstImageId());
        secondImage = view == null ? null : (MtxImageView) view.findViewById(secondImageId());
        thirdImage = view == null ? null : (MtxImageView) view.findViewById(thirdImageId());
        fourthImage = view == null ? null : (MtxImageView) view.findViewById(fourthImageId());
        firstText = view == null ? null : (MtxTextView) view.findViewById(firstTextId());
        secondText = view == null ? null : (MtxTextView) view.findViewById(secondTextId());
        thirdText = view == null ? null : (MtxTextView) view.findViewById(thirdTextId());
        fourthText = view == null ? null : (MtxTextView) view.findViewById(fourthTextId());
        fifthText = view == null ? null : (MtxTextView) view.findViewById(fifthTextId());
        sixthText = view == null ? null : (MtxTextView) view.findViewById(sixthTextId());
        seventhText = view == null ? null : (MtxTextView) view.findViewById(seventhTextId());
        eighthText = view == null ? null : (MtxTextView) view.findViewById(eighthTextId());
        ninthText = view == null ? null : (MtxTextView) view.findViewById(ninthTextId());
        tenthText = view == null ? null : (MtxTextView) view.findViewById(tenthTextId());
        eleventhText = view == null ? null : (MtxTextView) view.findViewById(eleventhTextId());

        recyclerView = view == null ? null : (RecyclerView) view.findViewById(recyclerViewId());
        loaderView = view == null ? null : (MtxLoaderView) view.findViewById(loaderViewId());
    }

    /**
     * The id methods are read on every onBind. Each must name a view of the declared type in the
     * bound layout.
     */
    public abstract int firstImageId();

    public abstract int secondImageId();

    public abstract int thirdImageId();

    public abstract int fourthImageId();

    public abstract int containerId();

    public abstract int firstTextId();

    public abstract int secondTextId();

    public abstract int thirdTextId();

    public abstract int fourthTextId();

    public abstract int fifthTextId();

    public abstract int sixthTextId();

    public abstract int seventhTextId();

    public abstract int eighthTextId();

    public abstract int ninthTextId();

    public abstract int tenthTextId();

    public abstract int eleventhTextId();

    public abstract int loaderViewId();

    public abstract int recyclerViewId();

    /**
     * Each getter returns null before the first onBind, after onBind with a null root, or when its
     * id is missing from the layout.
     */
    public LinearLayout getContainer() {
        return container;
    }

    public MtxImageView getFirstImage() {
        return firstImage;
    }

    public MtxImageView getSecondImage() {
        return secondImage;
    }

    public MtxImageView getThirdImage() {
        return thirdImage;
    }

    public MtxImageView getFourthImage() {
        return fourthImage;
    }

    public MtxTextView getFirstText() {
        return firstText;
    }

    public MtxTextView getSecondText() {
        return secondText;
    }

    public MtxTextView getThirdText() {
        return thirdText;
    }

    public MtxTextView getFourthText() {
        return fourthText;
    }

    public MtxTextView getFifthText() {
        return fifthText;
    }

    public MtxTextView getSixthText() {
        return sixthText;
    }

    public MtxTextView getSeventhText() {
        return seventhText;
    }

    public MtxTextView getEighthText() {
        return eighthText;
    }

    public MtxTextView getNinthText() {
        return ninthText;
    }

    public MtxTextView getTenthText() {
        return tenthText;
    }

    public MtxTextView getEleventhText() {
        return eleventhText;
    }

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
