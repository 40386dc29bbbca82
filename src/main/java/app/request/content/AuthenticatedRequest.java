package app.request.content;

import com.google.gson.annotations.SerializedName;

/**
 * Base json data request class with authentication data
 */
public class AuthenticatedRequest {
    /**
     * lang has no constructor argument or setter here, so it stays null.
     */
    @SerializedName("Lang")
    private String lang;
    @SerializedName("ApplicationID")
    private String applicationId;
    @SerializedName("AuthorizationToken")
    private String authorizationToken;

    /**
     * Create base authenticated json request
     *
     * @param applicationId application id
     * @param authorizationToken authorization token
     */
    public AuthenticatedRequest(String applicationId, String authorizationToken) {
        // Both values are stored as given; neither is checked for null or empty.
        this.applicationId = applicationId;
        this.authorizationToken = authorizationToken;
    }
}
