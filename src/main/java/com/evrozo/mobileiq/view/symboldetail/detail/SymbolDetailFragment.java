/*
 * Fragment that hosts a SymbolDetailView for one symbol and feeds it a page definition. onCreate
 * reads the symbol from the arguments. onFragmentViewCreated then attaches the presenter and hands
 * the view a bundle carrying that symbol, and the view calls back into getModel and attachView.
 * SymbolDetailFragmentInjector must set the presenter field before the view is created, because
 * onFragmentViewCreated and onStop use it without a null check.
 */
package com.evrozo.mobileiq.view.symboldetail.detail;

import android.os.Bundle;
import android.view.View;

import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.common.AssetJsonLoader;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.logging.LogLevel;
import com.evrozo.mobile.framework.ui.ViewContract;
import app.nav.View2;
import app.symbol.detail.view.SymbolDetailTabsView;
import com.google.gson.JsonObject;

public class SymbolDetailFragment extends BaseChildFragment implements
    SymbolDetailTabsView,
    ViewContract, View2 {

  @InjectedArgument private String symbolName;
  private SymbolDetailView detailView;
  /**
   * Package-private so SymbolDetailFragmentInjector can assign it.
   */
  SymbolDetailContract presenter;
  SelectedLanguageProperty languageProperty;

  @Override public void onStop() {
    presenter.detach();
    super.onStop();
  }

  @Override public void onPause() {
    detailView.onShow();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    detailView.onHide();
    getLogger().logMessage(LogLevel.INFO, "EKRAN", "Detay");
  }

  /**
   * Rebinds the same symbol after connectivity returns so the view reloads its data.
   */
  @Override public void onNetworkRestored() {
    super.onNetworkRestored();
    detailView.bindSymbol(symbolName);
    detailView.onHide();
  }

  /**
   * Injection hook: only SymbolDetailView children are injected, through the app-wide symbol
   * detail component; any other view passed in is ignored.
   */
  @Override public <CV extends CustomView> void attachView(CV view) {
    if (view instanceof SymbolDetailView) {
      BaseApplication.getAppComponent().getSymbolDetailProvider().getComponent().inject((SymbolDetailView) view);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      symbolName = getArguments().getString("SYMBOL");
    }
  }

  /**
   * Uses the presenter's page definition when it returns one. When it returns null, because the
   * config is not ready or reading it failed, the bundled detail_page.json asset is loaded
   * instead.
   */
  @Override public JsonObject getModel() {
    JsonObject model = presenter.getDetailPage();
    if (model != null && !model.toString().isEmpty()) {
      return model;
    } else {
      // Fall back to the bundled page definition when the config has none
      return AssetJsonLoader.loadJson("detail_page.json", getContext());
    }
  }



  @Override protected void onFragmentViewCreated(View view) {
    super.onFragmentViewCreated(view);

    presenter.attachView(this);

    this.detailView = view.findViewById(R.id.symbolDetailView);

    Bundle bundle = new Bundle();
    bundle.putString("symbol_name", symbolName);

    detailView.attach(this, bundle, this);
  }

  @Override public int getPageCount() {
    return R.layout.detail_row_item;
  }

  @Override public int getPosition() {
    return -1;
  }

  @Override public int getCurrentPage() {
    return 1;
  }

  @Override protected int provideLayoutRes() {
    return R.layout.symbol_detail_fragment;
  }
}
