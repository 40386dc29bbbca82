/*
 * Wraps a ContentItemRequest under "requestData". The constructor chain never sets its Lang field,
 * so by default only ApplicationID, AuthorizationToken and ContentId reach the JSON.
 */
package app.request2;

import app.request.content.ContentItemRequest;
import com.google.gson.annotations.SerializedName;

public class ContentRequestWrapper {
    @SerializedName("requestData")
    private ContentItemRequest request;

    public ContentRequestWrapper(String appId, String token, int contentId) {
        // Create Content request
        request = new ContentItemRequest(appId, token, contentId);
    }
}
