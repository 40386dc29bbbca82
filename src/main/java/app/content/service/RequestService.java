/*
 * Service whose protected constructor passes null as its Retrofit instance; Listener declares no
 * callbacks.
 */
package app.content.service;

public class RequestService extends BaseService {

	protected RequestService() {
		super(null);
	}

	public void submit(String baseUrl, String requestId, String requestParams, RequestService.Listener listener) {
		throw null;
	}

	public interface Listener {
	}
}
