/*
 * Field injectors for DataTableView: each static method writes one dependency straight into a
 * field of the given instance, so they must run before the view reads those fields.
 * injectColorProvider fills numberFormatter.
 */
package com.evrozo.mobile.datatable.ui;

import app.format.NumberFormatter;
import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;

public final class DataTableViewMembersInjector {
  public static void injectDataSource(DataTableView instance, MarketDataRequester dataSource) {
    instance.symbolStore = dataSource;
  }

  public static void injectSymbolSource(DataTableView instance, SymbolTradeChecker symbolSource) {
    instance.symbolSelector = symbolSource;
  }

  public static void injectColorProvider(DataTableView instance, NumberFormatter colorProvider) {
    instance.numberFormatter = colorProvider;
  }
}
