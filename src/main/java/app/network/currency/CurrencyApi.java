package app.network.currency;

import app.model.currency.CurrencyData;

import java.util.List;
import java.util.Map;

import q.a0.e_2;
import q.a0.o_2;
import q.a0.y;
import q.d_2;

/**
 * The name call returns a raw String; the list call returns parsed CurrencyData entries.
 */
public interface CurrencyApi {

  @o_2
  d_2<String> fetchCurrencyName(@y String url);

  @e_2
  @o_2
  d_2<List<CurrencyData>> fetchCurrencyList(@y String url, @q.a0.d_2 Map<String, String> map);
}
