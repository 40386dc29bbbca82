/*
 * View holder for the quick depth widget. After the base shares holder binds its views, onViewSet
 * looks up the depth container, the ask and bid price texts and their quantity texts, which
 * QuickDepthPresenter reads through the getters.
 */
package com.evrozo.mobileiq.view.depth.quick;

import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;

import app.order.shares.SharesOrderViewHolder;

public class QuickDepthHolder extends SharesOrderViewHolder {

  private MtxTextView askQuantityView;
  private MtxTextView bidQuantityView;
  private MtxTextView askView;
  private MtxTextView bidView;
  private View depthView;

  public QuickDepthHolder() {

  }

  @Override
  public void onViewSet(View view) {
    super.onViewSet(view);
    // An id that is absent from the layout leaves its field null, and the presenter guards each
    // use with hasView.
    depthView = view.findViewById(R.id.v_depth);
    askView = view.findViewById(R.id.tv_ask);
    bidView = view.findViewById(R.id.tv_bid);
    askQuantityView = view.findViewById(R.id.tv_ask_quantity);
    bidQuantityView = view.findViewById(R.id.tv_bid_quantity);
    LinearLayout llBidQuantity = view.findViewById(R.id.ll_bid_quantity);
    LinearLayout llAskQuantity = view.findViewById(R.id.ll_ask_quantity);
  }

  public MtxTextView getAskView() {
    return askView;
  }

  public MtxTextView getAskQuantityView() {
    return askQuantityView;
  }

  public MtxTextView getBidView() {
    return bidView;
  }

  public MtxTextView getBidQuantityView() {
    return bidQuantityView;
  }

  public View getDepthView() {
    return depthView;
  }

}
