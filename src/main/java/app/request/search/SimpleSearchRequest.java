package app.request.search;

import com.google.gson.annotations.SerializedName;

/**
 * Simple search request
 */
public class SimpleSearchRequest {
    /**
     * Search params
     */
    @SerializedName("requestData")
    private SimpleSearchParams params;

    /**
     * Create a new SimpleSearchRequest
     *
     * @param applicationId     application Id
     * @param authorizationToken authorization token
     * @param itemCount         amount of items counter
     * @param language          language of items
     */
    public SimpleSearchRequest(String applicationId, String authorizationToken, boolean testMode, String itemCount,
                               String language) {
        // Create Params
        params = new SimpleSearchParams(applicationId, authorizationToken, testMode, itemCount, language);
    }

    /**
     * Search parameters
     */
    class SimpleSearchParams {
        /**
         * Every value is assigned once from the matching constructor argument, with no checks.
         */
        @SerializedName("ApplicationID")
        private String applicationId;
        @SerializedName("AuthorizationToken")
        private String authorizationToken;
        /**
         * Primitive boolean, so it is always present and false unless the caller passes true.
         */
        @SerializedName("IsTest")
        private boolean testMode;
        /**
         * ItemCount is a String, not a number, so a count must be passed as text.
         */
        @SerializedName("ItemCount")
        private String itemCount;
        /**
         * Filled from the constructor's language argument.
         */
        @SerializedName("Lang")
        private String lang;

        /**
         * Create a new SimpleSearchParams
         *
         * @param applicationId     application Id
         * @param authorizationToken authorization token
         * @param itemCount         amount of items counter
         * @param language          language of items
         */
        public SimpleSearchParams(String applicationId, String authorizationToken, boolean testMode, String itemCount, String language) {
            // Assign Values
            this.applicationId = applicationId;
            this.authorizationToken = authorizationToken;
            // testMode has no @param entry in the Javadoc above; it is stored as given.
            this.testMode = testMode;
            this.itemCount = itemCount;
            this.lang = language;
        }
    } // End of Params

} // End of Simple Search Request
