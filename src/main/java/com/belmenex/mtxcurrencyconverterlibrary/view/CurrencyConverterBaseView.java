/*
 * Looks up and caches the widgets of a converter screen whose layout ids come from a subclass.
 * Each abstract id getter is read once, inside onBind, which stores the found view in a private
 * field. The public getters only return those fields, so they give null until onBind has run, and
 * every one gives null after onBind is called with a null view.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class CurrencyConverterBaseView extends BusinessViewHolder {

    /**
     * Subclasses supply the layout ids; onBind passes each one straight to findViewById and casts
     * the result to the type of the matching field.
     */
    public abstract int getRateContainerId();
    public abstract int getListContainerId();
    public abstract int getSelectionContainerId();
    public abstract int getTitleTextId();
    public abstract int getCodeTextId();
    public abstract int getValueTextId();
    public abstract int getFlagImageId();
    public abstract int getIconImageId();
    public abstract int getSearchFieldId();
    public abstract int getConfirmButtonId();
    public abstract int getCurrencyListId();
    public abstract int getLoaderId();

    private LinearLayout rateContainer;
    private LinearLayout listContainer;
    private LinearLayout selectionContainer;
    private MtxTextView titleText;
    private MtxTextView codeText;
    private MtxTextView valueText;

    private ImageView flagImage;
    private ImageView iconImage;
    private MtxEditText searchField;
    private Button confirmButton;
    private RecyclerView currencyList;
    private MtxLoaderView loader;

    /**
     * Rebinding with a new view replaces every cached reference. Binding with null clears them all
     * rather than keeping widgets from an earlier view.
     */
    @Override
    public void onBind(View view) {
        // The cast is checked at run time, so an id that names a view of another type throws
        // ClassCastException here. An id missing from the layout leaves the field null.
        this.rateContainer = (view != null)     ? (LinearLayout) view.findViewById(getRateContainerId()) : null;
        this.listContainer = (view != null)     ? (LinearLayout) view.findViewById(getListContainerId()) : null;
        this.selectionContainer = (view != null)? (LinearLayout) view.findViewById(getSelectionContainerId()) : null;
        this.titleText = (view != null)         ? (MtxTextView) view.findViewById(getTitleTextId()) : null;
        this.codeText = (view != null)          ? (MtxTextView) view.findViewById(getCodeTextId()) : null;
        this.valueText = (view != null)         ? (MtxTextView) view.findViewById(getValueTextId()) : null;
        this.flagImage = (view != null)         ? (ImageView) view.findViewById(getFlagImageId()) : null;
        this.iconImage = (view != null)         ? (ImageView) view.findViewById(getIconImageId()) : null;
        this.searchField = (view != null)       ? (MtxEditText) view.findViewById(getSearchFieldId()) : null;
        this.currencyList = (view != null)      ? (RecyclerView) view.findViewById(getCurrencyListId()) : null;
        this.confirmButton = (view != null)     ? (Button) view.findViewById(getConfirmButtonId()) : null;
        this.loader = (view != null)            ? (MtxLoaderView) view.findViewById(getLoaderId()) : null;
    }

    /**
     * Each getter returns whatever the last onBind stored, with no lookup of its own.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    public MtxEditText getSearchField() {
        return searchField;
    }

    public ImageView getFlagImage() {
        return flagImage;
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public LinearLayout getRateContainer() {
        return rateContainer;
    }

    public LinearLayout getListContainer() {
        return listContainer;
    }

    public LinearLayout getSelectionContainer() {
        return selectionContainer;
    }

    public MtxLoaderView getLoader() {
        return loader;
    }

    public RecyclerView getCurrencyList() {
        return currencyList;
    }

    public MtxTextView getTitleText() {
        return titleText;
    }

    public MtxTextView getCodeText() {
        return codeText;
    }

    public MtxTextView getValueText() {
        return valueText;
    }
}
