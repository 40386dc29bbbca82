/*
 * Inflates the stock detail layout into this view and fills ten text fields from a DetailItem
 * stored in the bundle passed to setupView. Open, high, low, close, volume and change go through
 * formatCompact; bid, ask and the derived spread go through formatFixed with 2. The
 * numberFormatter field must be assigned before setupView runs, and the lifecycle and click hooks
 * do nothing.
 */
package com.belmenex.swapanalysislibrary.ui.stockDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.format.NumberFormatter;
import app.market.LayoutIds;
import app.market.ViewIds;
import app.market.model.DetailItem;

public class StockSwapAnalysisDetailView extends
    CustomView<StockSwapAnalysisDetailViewModel, ViewContract> {

  /**
   * Package-private and unset by the constructors; setupView dereferences it, so a null here
   * throws.
   */
  NumberFormatter numberFormatter;

  public StockSwapAnalysisDetailView(Context context) {
    super(context);
  }

  public StockSwapAnalysisDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected Class<StockSwapAnalysisDetailViewModel> getViewModelClass() {
    return StockSwapAnalysisDetailViewModel.class;
  }

  @Override protected void onViewAttached() {
  }

  @Override protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
  }

  @Override protected void onViewDetached() {

  }

  public MtxTextView titleText;
  public MtxTextView openText;
  public MtxTextView highText;
  public MtxTextView lowText;
  public MtxTextView closeText;
  public MtxTextView volumeText;
  public MtxTextView changeText;
  public MtxTextView bidText;
  public MtxTextView askText;
  public MtxTextView spreadText;

  @Override public void setupView(Context context, Bundle savedInstanceState) {
    // With attachToRoot true the inflated children join this view and inflate returns this view
    // itself, so the lookups below search its new children.
    View view = LayoutInflater.from(context).inflate(LayoutIds.stockSwapAnalysisDetail, this, true);

    // The bundle must be non-null and hold a DetailItem under "model_key"; a missing entry yields
    // null and fails at the first getter, and a different type fails this cast.
    DetailItem detailItem = (DetailItem) savedInstanceState.getSerializable("model_key");

    titleText = view.findViewById(ViewIds.titleText);
    openText = view.findViewById(ViewIds.openText);
    highText = view.findViewById(ViewIds.highText);
    lowText = view.findViewById(ViewIds.lowText);
    closeText = view.findViewById(ViewIds.closeText);
    volumeText = view.findViewById(ViewIds.volumeText);
    changeText = view.findViewById(ViewIds.changeText);
    bidText = view.findViewById(ViewIds.bidText);
    askText = view.findViewById(ViewIds.askText);
    spreadText = view.findViewById(ViewIds.spreadText);

    titleText.setText(detailItem.getTitle());
    openText.setText(numberFormatter.formatCompact(detailItem.getOpen(), 0, 2));
    highText.setText(numberFormatter.formatCompact(detailItem.getHigh(), 0, 2));
    lowText.setText(numberFormatter.formatCompact(detailItem.getLow(), 0, 2));
    closeText.setText(numberFormatter.formatCompact(detailItem.getClose(), 0, 2));
    volumeText.setText(numberFormatter.formatCompact(detailItem.getVolume(), 0, 2));
    changeText.setText(numberFormatter.formatCompact(detailItem.getChange(), 0, 2));
    bidText.setText(numberFormatter.formatFixed(detailItem.getBid(), 2));
    askText.setText(numberFormatter.formatFixed(detailItem.getAsk(), 2));
    // Spread is derived as ask minus bid, e.g. bid 10.25 and ask 10.40 give 0.15; it turns
    // negative if bid exceeds ask.
    spreadText.setText(numberFormatter.formatFixed(detailItem.getAsk() - detailItem.getBid(), 2));
  }

  @Override public void onClick(View v) {

  }
}
