/*
 * Sends content requests asynchronously through a ContentApi proxy and passes each caller's
 * ErrorAwareCallback, wrapped in a CallAdapterCallback, to Retrofit's enqueue. loadContent wraps
 * its request in a JsonRpcCall, while the other two methods build an RpcRequest around RequestData
 * and use method names held in RandomUtil.
 */
package app.content.service;

import app.request2.AppInfoRequest;
import app.request2.CategoryRequest;
import app.request2.ContentRequestWrapper;
import app.request2.JsonRpcCall;
import app.request2.RequestData;
import app.request2.RpcRequest;
import app.models.content.ContentResponse;
import app.models.upload.ResultEnvelope;
import app.network.client.ContentApi;
import app.util.RandomUtil;
import net.renladex.CallAdapterCallback;
import net.renladex.ErrorAwareCallback;

import com.belmenex.cmsconnection.vo.response.content.Content;

import retrofit2.Retrofit;

public class ContentService extends BaseService {

	/**
	 * Package-private, so code outside this package obtains instances through
	 * ContentServiceFactory.
	 */
	ContentService(Retrofit retrofit) {
		super(retrofit);
	}

	/**
	 * Requests the content with the given id.
	 **/
	public void loadContent(String baseUrl, String language, String token, int contentId, final ErrorAwareCallback<ContentResponse> callback) {
		JsonRpcCall call = new JsonRpcCall("getContent", new ContentRequestWrapper(language, "jwt " + token, contentId));
		// A new proxy is created on every call rather than cached in a field.
		ContentApi contentApi = createApi(ContentApi.class);
		contentApi.getMenuContents(baseUrl, call).enqueue(new CallAdapterCallback<>(callback));
	}

	public void loadTrades(String baseURL, int languageId, String packageName, String appVersion, String advertisingId, String deviceModel, String authToken, ErrorAwareCallback<ResultEnvelope> callback) {
		// Unlike loadContent, the token goes in without a "jwt " prefix, and the platform name
		// comes from RandomUtil rather than the caller.
		AppInfoRequest mAppInfoRequest = new AppInfoRequest(languageId, packageName, appVersion, RandomUtil.platformName, advertisingId, deviceModel, authToken);
		RequestData requestData = new RequestData(mAppInfoRequest);
		// The request id is a random number from RandomUtil.randomInRange(1, 10000), so it is not
		// guaranteed unique across calls; the RPC method is the one named by
		// RandomUtil.setContentStatisticMethod.
		RpcRequest rpcRequest = new RpcRequest(RandomUtil.randomInRange(1, 10000), RandomUtil.setContentStatisticMethod, requestData);
		ContentApi contentApi = createApi(ContentApi.class);
		contentApi.getContentList(baseURL, rpcRequest).enqueue(new CallAdapterCallback<>(callback));
	}

	public void loadNewsContent(String baseURL, String ContentId, String languageId, final ErrorAwareCallback<Content> callback) {
		// Content and language ids travel as strings here, unlike loadContent's int id.
		CategoryRequest categoryRequest = new CategoryRequest(languageId, ContentId, RandomUtil.platformName);
		RequestData requestData = new RequestData(categoryRequest);
		RpcRequest rpcRequest = new RpcRequest(RandomUtil.randomInRange(1, 10000), RandomUtil.getContentsMethod, requestData);
		ContentApi contentApi = createApi(ContentApi.class);
		contentApi.getContentDetail(baseURL, rpcRequest).enqueue(new CallAdapterCallback<>(callback));
	}
}
