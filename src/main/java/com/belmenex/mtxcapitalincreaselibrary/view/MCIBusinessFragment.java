package com.belmenex.mtxcapitalincreaselibrary.view;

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

/**
 * Base for dividend list screens. Labels and text colors come from the model; rows come from the
 * adapter the subclass creates.
 */
public abstract class MCIBusinessFragment<RM extends LabelResources, VH extends DividendViewHolder, VC extends DividendView, BP extends DividendPresenter<VC, RM>, VE extends BusinessFragmentListener>
        extends BusinessFragment<RM, VH, VC, BP, VE> implements DividendView {


   public NumberFormatter numberFormatHelper;
   private DividendAdapter dividendAdapter;

   /**
    * bindViewHolder calls this with a null date pattern and a null showAsPercent.
    */
   protected abstract DividendAdapter createDividendAdapter(String outputDatePattern,
                                                            NumberFormatter numberFormatHelper, Boolean showAsPercent);

   private List<? extends Dividend> dividends = CollectionsKt.emptyList();

   @Override
   protected void bindViewHolder(VH viewHolder) {
      TextView titleText = viewHolder.getTitleText();
      if (titleText != null) {
         titleText.setText(getString(((LabelResources) getModel()).getTitleLabel()));
      }
      TextView subtitleText = viewHolder.getSubtitleText();
      if (subtitleText != null) {
         subtitleText.setText(getString(((LabelResources) getModel()).getSubtitleLabel()));
      }
      TextView valueText = viewHolder.getValueText();
      if (valueText != null) {
         valueText.setText(getString(((LabelResources) getModel()).getValueLabel()));
      }
      TextView dateText = viewHolder.getDateText();
      if (dateText != null) {
         dateText.setText(getString(((LabelResources) getModel()).getDateLabel()));
      }
      TextView statusText = viewHolder.getStatusText();
      if (statusText != null) {
         statusText.setText(getString(((LabelResources) getModel()).getStatusLabel()));
      }
      // With showAsPercent null, DividendAdapter fills only the date column of each row.
      DividendAdapter createDividendAdapter = createDividendAdapter(null,
              this.numberFormatHelper, null);
      this.dividendAdapter = createDividendAdapter;
      ViewGroup recyclerView = viewHolder.getRecyclerView();
      if (recyclerView != null) {
         // 8 is View.GONE. The list stays hidden until setDividendList shows it.
         recyclerView.setVisibility(8);
      }
      RecyclerView recyclerView2 = viewHolder.getRecyclerView();
      if (recyclerView2 != null) {
         recyclerView2.setHasFixedSize(true);
      }
      RecyclerView recyclerView3 = viewHolder.getRecyclerView();
      if (recyclerView3 != null) {
         // getContext() is passed as the layout manager's context.
         recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
      }
      RecyclerView recyclerView4 = viewHolder.getRecyclerView();
      if (recyclerView4 != null) {
         recyclerView4.setItemAnimator(new DefaultItemAnimator());
      }
      RecyclerView recyclerView5 = viewHolder.getRecyclerView();
      if (recyclerView5 != null) {
         recyclerView5.setAdapter(this.dividendAdapter);
      }
      TextView titleText2 = viewHolder.getTitleText();
      if (titleText2 != null) {
         titleText2.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      TextView subtitleText2 = viewHolder.getSubtitleText();
      if (subtitleText2 != null) {
         subtitleText2.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      TextView valueText2 = viewHolder.getValueText();
      if (valueText2 != null) {
         valueText2.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      TextView dateText2 = viewHolder.getDateText();
      if (dateText2 != null) {
         dateText2.setTextColor(((LabelResources) getModel()).getTextColor());
      }
      TextView statusText2 = viewHolder.getStatusText();
      if (statusText2 != null) {
         statusText2.setTextColor(((LabelResources) getModel()).getTextColor());
      }
   }
   /**
    * Only forwards to the presenter; nothing is shown here.
    */
   public final void requestDividends(String symbol, Date date, Date date2) {
      ((DividendPresenter) getPresenter()).loadDividends(symbol, date, date2);
   }

   @Override
   public void hideDateHeader() {
      TextView titleText = ((DividendViewHolder) getViewHolder()).getTitleText();
      if (titleText != null) {
         titleText.setVisibility(8);
      }
   }

   @Override
   public void hideLoader() {
      MtxLoaderView loaderView = ((DividendViewHolder) getViewHolder()).getLoaderView();
      if (loaderView != null) {
         loaderView.hide();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();

      clearCache();
   }

   @Override
   public void onViewAttached(boolean z, boolean z2) {
      super.onViewAttached(z, z2);

   }

   @Override
   public void setDividendList(List<? extends Dividend> list) {
      ViewGroup recyclerView = ((DividendViewHolder) getViewHolder()).getRecyclerView();
      if (recyclerView != null) {
         // 0 is View.VISIBLE, which reveals the list hidden at bind time.
         recyclerView.setVisibility(0);
      }
      // bindViewHolder must have run first, or dividendAdapter is still null.
      this.dividends = CollectionsKt.emptyList();
      // sortedWith returns a new list, newest date first, and leaves the caller's list in its
      // original order.
      List<Dividend> sortedDividends = CollectionsKt.sortedWith(list, new DividendDateComparator());
      this.dividends = sortedDividends;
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
