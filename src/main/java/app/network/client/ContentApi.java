/*
 * Retrofit declarations of the CMS JSON-RPC calls. Each call POSTs its body to the full URL given,
 * which overrides the Retrofit base URL.
 */
package app.network.client;

import com.belmenex.cmsconnection.vo.response.content.Content;

import app.models.content.ContentResponse;
import app.models.upload.ResultEnvelope;
import app.request2.JsonRpcCall;
import app.request2.RpcRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * CMS JSON-RPC 2.0 calls, POSTed to the base URL the caller passes.
 */
public interface ContentApi {

    /**
     * The menu call takes a JsonRpcCall body, while the list and detail calls take an RpcRequest.
     */
    @POST
    Call<ContentResponse> getMenuContents(@Url String url, @Body JsonRpcCall body);

    @POST
    Call<ResultEnvelope> getContentList(@Url String url, @Body RpcRequest body);

    /**
     * The detail answer is parsed directly into Content, with no ResultEnvelope around it.
     */
    @POST
    Call<Content> getContentDetail(@Url String url, @Body RpcRequest body);
}
