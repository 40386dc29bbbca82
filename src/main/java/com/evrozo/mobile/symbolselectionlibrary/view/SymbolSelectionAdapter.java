/*
 * Binds MAKSymbol rows into a RecyclerView and tracks which symbol codes are selected, in single-
 * or multi-select mode. updateData swaps in both the shown rows and the selected-code list, then
 * redraws. onBindViewHolder fills each row and installs a click handler that edits selectedCodes
 * and passes the whole list to the view's updateSelectedSymbolList. Each row's icon is the
 * selected icon and colour from the resource manager when its code is in selectedCodes, and the
 * unselected pair otherwise.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.support.DrawableTintHelper;

import java.util.ArrayList;
import java.util.Objects;

public abstract class SymbolSelectionAdapter<VH extends SymbolViewHolder> extends BaseAdapter<MAKSymbol, VH> {

  private SymbolSelectionResourceManager resourceManager;
  private SymbolSelectionView viewContract;
  private boolean singleSelect;
  /**
   * The rows on screen; getItemCount and every bind position index into this list.
   */
  private ArrayList<MAKSymbol> filteredData;
  /**
   * Holds the very list given to updateData, so clicks here change the caller's list object as
   * well.
   */
  private ArrayList<String> selectedCodes;
  private boolean showIcon;

  public SymbolSelectionAdapter(Context context, boolean singleSelect, RecyclerView listView, boolean showIcon,
      SymbolSelectionResourceManager symbolSelectionResourceManager, SymbolSelectionView viewContract) {
    super(context);
    this.resourceManager = symbolSelectionResourceManager;
    this.viewContract = viewContract;
    this.singleSelect = singleSelect;
    this.selectedCodes = new ArrayList<>();
    this.filteredData = new ArrayList<>();
    this.showIcon = showIcon;
  }

  /**
   * Linear scan with Objects.equals, so a null code matches a null entry.
   */
  private boolean containsCode(String code) {
    for (String selectedCode : selectedCodes) {
      if (Objects.equals(selectedCode, code)) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void onBindViewHolder(VH holder, int position) {
    // The position is always below filteredData.size(), because getItemCount reports that size.
    MAKSymbol symbolItem = filteredData.get(position);
    if (holder.getTitleView() != null) {
      holder.getTitleView().setText(symbolItem.getDescription());
    }
    if (holder.getDescriptionView() != null) {
      holder.getDescriptionView().setText(symbolItem.getSymbolDesc());
    }
    // The icon is only ever hidden here, never shown again, and its drawable is still set below
    // while hidden.
    if (!showIcon) {
      if (holder.getIconView() != null) {
        holder.getIconView().setVisibility(View.GONE);
      }
    }

    if (holder.getClickableLayout() != null) {
      holder.getClickableLayout().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A single-select click replaces the selection with this one code; no icon is redrawn,
          // so rows change only when they are bound again.
          if (isSingleSelect()) {
            selectedCodes.clear();
            selectedCodes.add(symbolItem.getSymbolCode());
          } else {
            // Multi-select toggles the code. Because remove(Object) drops only the first equal
            // entry, a code listed twice stays selected.
            if (containsCode(symbolItem.getSymbolCode())) {
              selectedCodes.remove(symbolItem.getSymbolCode());
              if (holder.getIconView() != null) {
                holder.getIconView().setImageDrawable(DrawableTintHelper.tintDrawable(context,
                    resourceManager.getUnselectedIcon(),
                    resourceManager.getUnselectedIconColor()));
              }
            } else {
              selectedCodes.add(symbolItem.getSymbolCode());
              if (holder.getIconView() != null) {
                holder.getIconView().setImageDrawable(DrawableTintHelper.tintDrawable(context,
                    resourceManager.getSelectedIcon(),
                    resourceManager.getSelectedIconColor()));
              }

            }
          }
          // Every click, in either mode, passes the live selectedCodes list to the view.
          viewContract.updateSelectedSymbolList(selectedCodes);
        }
      });
    }
    // Sets the icon on every bind so a reused holder never keeps the previous row's icon.
    if (containsCode(symbolItem.getSymbolCode())) {
      if (holder.getIconView() != null) {
        holder.getIconView().setImageDrawable(DrawableTintHelper.tintDrawable(context,
            resourceManager.getSelectedIcon(),
            resourceManager.getSelectedIconColor()));
      }
    } else {
      if (holder.getIconView() != null) {
        holder.getIconView().setImageDrawable(DrawableTintHelper.tintDrawable(context,
            resourceManager.getUnselectedIcon(),
            resourceManager.getUnselectedIconColor()));
      }
    }
  }

  @Override
  public void onViewRecycled(VH holder) {
    super.onViewRecycled(holder);

    // Checks the title text, which bind sets from getDescription, against the selected codes. With
    // no title view, String.valueOf receives null and yields the text "null".
    if (containsCode(String.valueOf(holder.getTitleView() != null ? holder.getTitleView().getText() : null))) {
      if (holder.getIconView() != null) {
        holder.getIconView().setImageDrawable(DrawableTintHelper.tintDrawable(context,
            resourceManager.getSelectedIcon(),
            resourceManager.getSelectedIconColor()));
      }
    } else {
      if (holder.getIconView() != null) {
        holder.getIconView().setImageDrawable(DrawableTintHelper.tintDrawable(context,
            resourceManager.getUnselectedIcon(),
            resourceManager.getUnselectedIconColor()));
      }
    }
  }

  /**
   * Returns the first matching position or -1. For example, codes [A, B, B] with B give 1, and an
   * empty list gives -1.
   */
  public int indexOfSymbol(String symbolCode) {
    for (int i = 0; i < filteredData.size(); i++) {
      if (Objects.equals(filteredData.get(i).getSymbolCode(), symbolCode))
        return i;
    }
    return -1;
  }

  @Override
  public int getItemCount() {
    return filteredData.size();
  }

  public final boolean isSingleSelect() {
    return singleSelect;
  }

  /**
   * Both lists are kept by reference, so later edits by the caller show up on the next bind; every
   * row is then redrawn.
   */
  public void updateData(ArrayList<MAKSymbol> listModels, ArrayList<String> selectedList, String filterString) {
    selectedCodes = selectedList;
    filteredData = listModels;
    notifyDataSetChanged();
  }

  public final SymbolSelectionView getViewContract() {
    return viewContract;
  }

  public final SymbolSelectionResourceManager getResourceManager() {
    return resourceManager;
  }
}
