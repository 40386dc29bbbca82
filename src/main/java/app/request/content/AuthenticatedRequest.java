package app.request.content;

import h.b.b.x.c_2;

/**
 * Base json data request class with authentication data
 */
public class AuthenticatedRequest {
    /**
     * lang has no constructor argument or setter here, so it stays null.
     */
    @c_2("Lang")
    private String lang;
    @c_2("ApplicationID")
    private String applicationId;
    @c_2("AuthorizationToken")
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
