package app.request.content;

import com.google.gson.annotations.SerializedName;

public class ContentItemRequest extends AuthenticatedRequest{
    @SerializedName("ContentId")
    private int contentId;

    /**
     * Create authenticated content item request
     *
     * @param applicationId     application id
     * @param authorizationToken authorization token
     * @param contentId         content id
     */
    public ContentItemRequest(String applicationId, String authorizationToken, int contentId) {
        // The superclass stores application id and token; lang stays null.
        super(applicationId, authorizationToken);
        // Primitive int, so it is always present.
        this.contentId = contentId;
    }
}
