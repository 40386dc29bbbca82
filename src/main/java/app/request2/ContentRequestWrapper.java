package app.request2;

import app.request.content.ContentItemRequest;
import h.b.b.x.c_2;

public class ContentRequestWrapper {
    @c_2("requestData")
    private ContentItemRequest request;

    /**
     * appId, token and contentId go straight into a new ContentItemRequest.
     */
    public ContentRequestWrapper(String appId, String token, int contentId) {
        // Create Content request
        request = new ContentItemRequest(appId, token, contentId);
    }
}
