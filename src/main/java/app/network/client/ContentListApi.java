/*
 * Retrofit declarations of the scanner JSON-RPC calls. Each POSTs to the full URL given and
 * answers with a GenericResultWrapper around its own result type.
 */
package app.network.client;

import app.models.scanner.ChartResponse;
import app.models.scanner.FilterOptionsResponse;
import app.models.scanner.SymbolListResponse;
import app.models.wrapper.GenericResultWrapper;
import app.request2.JsonRpcCall;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Scanner (formation analysis) JSON-RPC 2.0 calls, POSTed to the base URL the caller passes.
 */
public interface ContentListApi {

    /**
     * Answers with a ChartResponse.
     */
    @POST
    Call<GenericResultWrapper<ChartResponse>> getLabelContents(@Url String url, @Body JsonRpcCall body);

    /**
     * Answers with a FilterOptionsResponse.
     */
    @POST
    Call<GenericResultWrapper<FilterOptionsResponse>> getSubLabelContents(@Url String url, @Body JsonRpcCall body);

    /**
     * Answers with a SymbolListResponse.
     */
    @POST
    Call<GenericResultWrapper<SymbolListResponse>> getContentLabels(@Url String url, @Body JsonRpcCall body);
}
