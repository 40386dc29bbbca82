/*
 * Retrofit interface with a single form-encoded POST that sends a caller-built field map and
 * parses the reply as RiskMessageResponseItem.
 */
package h.e.a.api;

import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RiskApi {
	@FormUrlEncoded
	@POST(" ")
	Call<RiskMessageResponseItem> fetchRiskMessages(@FieldMap Map<String, String> params);
}
