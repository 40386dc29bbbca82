package app.request.search;

import com.google.gson.annotations.SerializedName;

/**
 * Search request to retrieve items by exchangeId and index
 */
public class IndexedSearchRequest {
    /**
     * Search params
     */
    @SerializedName("requestData")
    private IndexedSearchParams params;

    /**
     * Create a new IndexedSearchRequest
     *
     * @param applicationId     application Id
     * @param authorizationToken authorization token
     * @param itemCount         amount of items counter
     * @param index             index
     * @param exchangeId        exchange Id
     */
    public IndexedSearchRequest(String applicationId, String authorizationToken, boolean testMode, String itemCount,
                                String index, String exchangeId) {
        // Create Params
        params = new IndexedSearchParams(applicationId, authorizationToken, testMode, itemCount, index, exchangeId);
    }

    /**
     * Search parameters
     */
    class IndexedSearchParams {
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
         * ItemCount is a String, so the count is passed as text.
         */
        @SerializedName("ItemCount")
        private String itemCount;
        /**
         * index and exchangeId are Strings, so numeric values must be passed as text.
         */
        @SerializedName("index")
        private String index;
        /**
         * Spelled exchangeID here, while SymbolSearchRequest uses exchangeId.
         */
        @SerializedName("exchangeID")
        private String exchangeId;

        /**
         * Create a new IndexedSearchParams
         *
         * @param applicationId     application Id
         * @param authorizationToken authorization token
         * @param itemCount         amount of items counter
         * @param index             index
         * @param exchangeId        exchange Id
         */
        public IndexedSearchParams(String applicationId, String authorizationToken, boolean testMode, String itemCount,
                                   String index, String exchangeId) {
            // Assign Values
            this.applicationId = applicationId;
            this.authorizationToken = authorizationToken;
            this.testMode = testMode;
            this.itemCount = itemCount;
            // testMode has no @param entry in the Javadoc above; it is stored as given.
            this.index = index;
            this.exchangeId = exchangeId;
        }
    } // End of Params

} // End of Indexed Search Request
