/*
 * Callback-based contract for currency lookups: one call yields a currency code string, the other
 * yields the CurrencyData list for a given code.
 */
package app.network.currency;

import app.model.currency.CurrencyData;
import net.soltevik.Repository;
import net.renladex.ErrorAwareCallback;

import java.util.List;

public interface CurrencyServiceRepository extends Repository {

  void fetchCurrencyCode(ErrorAwareCallback<String> callback);

  void fetchCurrencies(String currencyCode, ErrorAwareCallback<List<CurrencyData>> callback);
}
