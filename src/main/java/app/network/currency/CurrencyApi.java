/*
 * Retrofit endpoints for currency data; both calls take a full URL at call time instead of a fixed
 * path.
 */
package app.network.currency;

import app.model.currency.CurrencyData;

import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

public interface CurrencyApi {

  @POST
  Call<String> fetchCurrencyName(@Url String url);

  /**
   * FormUrlEncoded sends the map entries as form fields in the POST body.
   */
  @FormUrlEncoded
  @POST
  Call<List<CurrencyData>> fetchCurrencyList(@Url String url, @retrofit2.http.FieldMap Map<String, String> map);
}
