/*
 * Row holder for one symbol. Subclasses give the ids of the title, description, icon and clickable
 * container, and the constructor looks each one up once in the item view. The adapter null-checks
 * every getter, so a row layout may leave out any of these views.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class SymbolViewHolder extends RecyclerView.ViewHolder {

  private MtxTextView titleView;
  private MtxTextView descriptionView;
  private ImageView iconView;
  private LinearLayout clickableLayout;

  public SymbolViewHolder(View itemView) {
    super(itemView);

    // The abstract id methods run here, inside the superclass constructor, before any subclass
    // field is initialised, so they must not rely on subclass fields.
    titleView = itemView.findViewById(getTitleId());
    descriptionView = itemView.findViewById(getDescriptionId());
    iconView = itemView.findViewById(getIconId());
    clickableLayout = itemView.findViewById(getClickableId());
  }

  public abstract int getDescriptionId();

  public abstract int getTitleId();

  public abstract int getClickableId();

  public abstract int getIconId();

  public final MtxTextView getTitleView() {
    return titleView;
  }

  public final MtxTextView getDescriptionView() {
    return descriptionView;
  }

  public final ImageView getIconView() {
    return iconView;
  }

  public final LinearLayout getClickableLayout() {
    return clickableLayout;
  }
}
