/*
 * Sends JSON-RPC scanner requests over Retrofit and classifies chart items. Each load method packs
 * its search arguments and a "jwt "-prefixed token into a request object, wraps it in a
 * JsonRpcCall with a fixed method name, sends it through the ContentListApi proxy built once in
 * the constructor, and enqueues it asynchronously. The reply is unwrapped and reported through
 * ResultCallback as either the result object or one error string. toTrend and formatMessage are
 * pure helpers that use no network state.
 */
package app.content.service;

import app.request2.JsonRpcCall;
import app.request.search.IndexedSearchRequest;
import app.request.search.SimpleSearchRequest;
import app.request.search.SymbolSearchRequest;
import app.models.scanner.ChartResponse;
import app.models.scanner.FilterOptionsResponse;
import app.models.scanner.SymbolListResponse;
import app.models.wrapper.GenericResultWrapper;
import app.network.client.ContentListApi;
import net.renladex.CallAdapterCallback;
import net.renladex.ErrorAwareCallback;
import app.exception.BaseApiException;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AnalysisService extends BaseService {

	private ContentListApi marketApi;

	/**
	 * Result of toTrend; UNKNOWN covers formation types in neither case list and type-2048 items
	 * whose status is 0.
	 */
	public enum Trend {
		RISING,
		FALLING,
		UNKNOWN
	}

	public AnalysisService(Retrofit retrofit) {
		super(retrofit);
		marketApi = createApi(ContentListApi.class);
		new Gson();
	}

	/**
	 * Sends getFormationAnalysis and returns at once; the outcome arrives later through callback.
	 * minClose and maxClose are Double objects and are forwarded as given, including null.
	 */
	public void loadFormationAnalysis(String baseURL, String authToken, boolean shouldCheckAuth, String exchangeCode, int formationType, List<Integer> filterList, int limit, int offset, int sort, String sortType, int catId, Double minClose, Double maxClose, boolean isFilterSub, String sembol, ResultCallback<ChartResponse> callback) {

		// The "jwt " prefix is added here, so callers pass the bare token.
		SymbolSearchRequest symbolSearchRequest = new SymbolSearchRequest("MATRIKSAND", "jwt " + authToken, shouldCheckAuth,
				exchangeCode, formationType, filterList, limit, offset, sort, sortType, catId, minClose, maxClose, isFilterSub, sembol);
		JsonRpcCall jsonRpcCall = new JsonRpcCall("getFormationAnalysis", symbolSearchRequest);

		Call<GenericResultWrapper<ChartResponse>> call = marketApi.getLabelContents(baseURL, jsonRpcCall);
		// Maps the reply onto ResultCallback: a missing wrapper or result becomes "Response null",
		// a result with its error or exception flag set becomes an error string, and anything else
		// is passed through. loadFilterOptions and loadSymbol repeat this logic, so a change here
		// usually belongs in all three.
		CallAdapterCallback<GenericResultWrapper<ChartResponse>> callAdapterCallback = new CallAdapterCallback<>(new ErrorAwareCallback<GenericResultWrapper<ChartResponse>>() {
			@Override
			public void onSuccess(GenericResultWrapper<ChartResponse> response) {
				// With a null callback the request is still sent, but its outcome is dropped.
				if (callback != null) {
					if (response == null || response.getResult() == null) {
						callback.onError("Response null");
					} else if (response.getResult().isErrFlag() || response.getResult().isException()) {
						// Example: errMsg "Timeout" with errMsgEx null gives "Timeout - "; the
						// separator stays even when the second part is empty.
						callback.onError(String.format("%s - %s", response.getResult().getErrMsg(), response.getResult().getErrMsgEx() != null ? response.getResult().getErrMsgEx() : ""));
					} else {
						callback.onSuccess(response.getResult());
					}
				}
			}

			@Override
			public void onError(BaseApiException exception) {
				if (callback != null) {
					callback.onError(exception.getErrorMessage());
				}
			}
		});

		// enqueue runs the call asynchronously, so this method returns before any callback fires.
		call.enqueue(callAdapterCallback);
	}

	/**
	 * Type 2048 is decided by prices, and only when status is nonzero: startPrice 10 with
	 * priceTarget 12 gives RISING, while 12 and 10, or equal prices, give FALLING. A 2048 item
	 * with status 0, or any type outside both case lists (such as 1), returns UNKNOWN. A null item
	 * throws.
	 */
	public Trend toTrend(ChartResponse.ChartItem item) {
		if (item.getFormationType() == 2048) {
			if (item.getStatus() != 0) {
				return item.getStartPrice() < item.getPriceTarget() ? Trend.RISING : Trend.FALLING;
			}
		} else {
			switch (item.getFormationType()) {
				case 2:
				case 8:
				case 32:
				case 128:
				case 1024:
				case 4096:
				case 16384:
				case 131072:
					return Trend.FALLING;
				case 4:
				case 16:
				case 64:
				case 256:
				case 512:
				case 8192:
				case 32768:
				case 65536:
					return Trend.RISING;
			}
		}

		return Trend.UNKNOWN;
	}

	/**
	 * Every "{0}" becomes the item id and every "{1}" becomes "jwt " plus the token;
	 * String.replace matches literally, not as a regex. Example: "id={0}&auth={1}" with id 7 and
	 * token abc gives "id=7&auth=jwt abc".
	 */
	public String formatMessage(String message, String authToken, ChartResponse.ChartItem item) {
		return message.replace("{0}", String.valueOf(item.getItemId())).replace("{1}", "jwt " + authToken);
	}

	public void loadFilterOptions(String baseURL, String authToken, boolean shouldCheckAuth, String exchangeCode, String operationType, ResultCallback<FilterOptionsResponse> callback) {
		Call<GenericResultWrapper<FilterOptionsResponse>> call = marketApi.getSubLabelContents(baseURL, new JsonRpcCall("getFilterOptions", new SimpleSearchRequest("MATRIKSAND",
				"jwt " + authToken, shouldCheckAuth, exchangeCode, operationType)));
		CallAdapterCallback<GenericResultWrapper<FilterOptionsResponse>> callAdapterCallback = new CallAdapterCallback<>(new ErrorAwareCallback<GenericResultWrapper<FilterOptionsResponse>>() {
			@Override
			public void onSuccess(GenericResultWrapper<FilterOptionsResponse> response) {
				if (callback != null) {
					if (response == null || response.getResult() == null) {
						callback.onError("Response null");
					} else if (response.getResult().isErrFlag() || response.getResult().isException()) {
						callback.onError(String.format("%s - %s", response.getResult().getErrMsg(), response.getResult().getErrMsgEx() != null ? response.getResult().getErrMsgEx() : ""));
					} else {
						callback.onSuccess(response.getResult());
					}
				}
			}

			@Override
			public void onError(BaseApiException exception) {
				if (callback != null) {
					callback.onError(exception.getErrorMessage());
				}
			}
		});

		call.enqueue(callAdapterCallback);
	}

	/**
	 * Each load method calls its own ContentListApi method; this one sends getSymbol with the
	 * search term and handles the reply the same way.
	 */
	public void loadSymbol(String baseURL, String authToken, boolean shouldCheckAuth, String exchangeCode, String operationType, String searchTerm, ResultCallback<SymbolListResponse> callback) {
		Call<GenericResultWrapper<SymbolListResponse>> call = marketApi.getContentLabels(baseURL, new JsonRpcCall("getSymbol", new IndexedSearchRequest("MATRIKSAND",
				"jwt " + authToken, shouldCheckAuth, exchangeCode, operationType, searchTerm)));
		CallAdapterCallback<GenericResultWrapper<SymbolListResponse>> callAdapterCallback = new CallAdapterCallback<>(new ErrorAwareCallback<GenericResultWrapper<SymbolListResponse>>() {
			@Override
			public void onSuccess(GenericResultWrapper<SymbolListResponse> response) {
				if (callback != null) {
					if (response == null || response.getResult() == null) {
						callback.onError("Response null");
					} else if (response.getResult().isErrFlag() || response.getResult().isException()) {
						callback.onError(String.format("%s - %s", response.getResult().getErrMsg(), response.getResult().getErrMsgEx() != null ? response.getResult().getErrMsgEx() : ""));
					} else {
						callback.onSuccess(response.getResult());
					}
				}
			}

			@Override
			public void onError(BaseApiException exception) {
				if (callback != null) {
					callback.onError(exception.getErrorMessage());
				}
			}
		});

		call.enqueue(callAdapterCallback);
	}

	public interface ResultCallback<T> {
		void onSuccess(T response);

		void onError(String errMsg);
	}
}
