/*
 * Base fragment for a dividend table. It fills five column headers with labels and a text colour
 * from the model, builds the row adapter through the subclass's createDividendAdapter, and
 * attaches it to a RecyclerView that starts hidden. As the DividendView, it receives a dividend
 * list, sorts it with DividendDateComparator, shows the list, and also toggles the loader and the
 * date header. requestDividends hands a symbol and a date range to the presenter. bindViewHolder
 * must run before setDividendList, because only bindViewHolder assigns the adapter.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.d.d.d.h.business.BusinessFragment;
import h.d.d.d.h.business.BusinessFragmentListener;
import app.format.NumberFormatter;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MCIBusinessFragment<RM extends LabelResources, VH extends DividendViewHolder, VC extends DividendView, BP extends DividendPresenter<VC, RM>, VE extends BusinessFragmentListener>
        extends BusinessFragment<RM, VH, VC, BP, VE> implements DividendView {


   /**
    * Public so that NumberFormatHelperInjector can set it. It must be set before bindViewHolder,
    * since the adapter receives the value at creation and later assignments do not reach it.
    */
   public NumberFormatter numberFormatHelper;
   private DividendAdapter dividendAdapter;

   /**
    * Subclasses return their concrete adapter. It is called on every bindViewHolder and replaces
    * any earlier adapter.
    */
   protected abstract DividendAdapter createDividendAdapter(String outputDatePattern,
                                                            NumberFormatter numberFormatHelper, Boolean showAsPercent);

   /**
    * Holds the most recent sorted list.
    */
   private List<? extends Dividend> dividends = CollectionsKt.emptyList();

   /**
    * Header mapping as coded: the date column takes the title label, rate the subtitle, rights
    * issue the value label, bonus issue the date label and dividend the status label.
    */
   @Override
   protected void bindViewHolder(VH viewHolder) {
      TextView dateText = viewHolder.getDateText();
      if (dateText != null) {
         dateText.setText(getString(((LabelResources) getModel()).getTitleLabel()));
      }
      TextView rateText = viewHolder.getRateText();
      if (rateText != null) {
         rateText.setText(getString(((LabelResources) getModel()).getSubtitleLabel()));
      }
      TextView rightsIssueText = viewHolder.getRightsIssueText();
      if (rightsIssueText != null) {
         rightsIssueText.setText(getString(((LabelResources) getModel()).getValueLabel()));
      }
      TextView bonusIssueText = viewHolder.getBonusIssueText();
      if (bonusIssueText != null) {
         bonusIssueText.setText(getString(((LabelResources) getModel()).getDateLabel()));
      }
      TextView dividendText = viewHolder.getDividendText();
      if (dividendText != null) {
         dividendText.setText(getString(((LabelResources) getModel()).getStatusLabel()));
      }
      // Called with null for both the date pattern and showAsPercent. Under DividendAdapter's
      // binding, a null showAsPercent writes only the dates and leaves the numeric cells unset.
      DividendAdapter createDividendAdapter = createDividendAdapter(null,
              this.numberFormatHelper, null);
      this.dividendAdapter = createDividendAdapter;
      // Every setup step repeats the null check, so a layout without a list still gets its headers
      // bound.
      RecyclerView recyclerView = viewHolder.getRecyclerView();
      if (recyclerView != null) {
         // The list stays hidden until setDividendList shows it.
         recyclerView.setVisibility(View.GONE);
      }
      if (recyclerView != null) {
         // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip a
         // relayout.
         recyclerView.setHasFixedSize(true);
      }
      if (recyclerView != null) {
         // getContext() is passed as the layout manager's context.
         recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      }
      if (recyclerView != null) {
         recyclerView.setItemAnimator(new DefaultItemAnimator());
      }
      if (recyclerView != null) {
         recyclerView.setAdapter(this.dividendAdapter);
      }
      // Colours are applied after the texts, and all five headers share the model's single text
      // colour.
      if (dateText != null) {
         dateText.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      if (rateText != null) {
         rateText.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      if (rightsIssueText != null) {
         rightsIssueText.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      if (bonusIssueText != null) {
         bonusIssueText.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      if (dividendText != null) {
         dividendText.setTextColor(((LabelResources) getModel()).getTextColor());
      }
   }
   /**
    * Passes the arguments unchecked to the presenter through a raw cast, so null symbols or dates
    * go straight through.
    */
   public final void requestDividends(String symbol, Date startDate, Date endDate) {
      ((DividendPresenter) getPresenter()).loadDividends(symbol, startDate, endDate);
   }

   @Override
   public void hideDateHeader() {
      // Hides only the date column header; the rows keep their date cells.
      TextView dateText = ((DividendViewHolder) getViewHolder()).getDateText();
      if (dateText != null) {
         dateText.setVisibility(View.GONE);
      }
   }

   @Override
   public void hideLoader() {
      // Does nothing when the layout has no loader view.
      MtxLoaderView loaderView = ((DividendViewHolder) getViewHolder()).getLoaderView();
      if (loaderView != null) {
         loaderView.hide();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();

      // The cache is cleared after the base class has finished its teardown.
      clearCache();
   }

   @Override
   public void onViewAttached(boolean recreated, boolean detached) {
      super.onViewAttached(recreated, detached);

   }

   @Override
   public void setDividendList(List<? extends Dividend> list) {
      ViewGroup recyclerView = ((DividendViewHolder) getViewHolder()).getRecyclerView();
      if (recyclerView != null) {
         // Reveals the list hidden at bind time.
         recyclerView.setVisibility(View.VISIBLE);
      }
      this.dividends = CollectionsKt.emptyList();
      // sortedWith returns a new list, so the caller's list keeps its original order. The adapter
      // receives the new list.
      List<Dividend> sortedDividends = CollectionsKt.sortedWith(list, new DividendDateComparator());
      this.dividends = sortedDividends;
      // Throws NullPointerException if bindViewHolder has not yet created the adapter.
      this.dividendAdapter.setDividends(sortedDividends);
   }

   @Override
   public void showLoader() {
      MtxLoaderView loaderView = ((DividendViewHolder) getViewHolder()).getLoaderView();
      if (loaderView != null) {
         loaderView.show();
      }
   }

   // Drops the cached view lookups.
   public void clearCache() {
      HashMap hashMap = this.viewCache;
      if (hashMap != null) {
         hashMap.clear();
      }
   }

   private HashMap viewCache;
}
