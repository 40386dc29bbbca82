package app.request.search;

import h.b.b.x.c_2;

/**
 * Search request to retrieve items by exchangeId and index
 */
public class IndexedSearchRequest {
    /**
     * Search params
     */
    @c_2("requestData")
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
        @c_2("ApplicationID")
        private String applicationId;
        @c_2("AuthorizationToken")
        private String authorizationToken;
        /**
         * Primitive boolean, so it is always present and false unless the caller passes true.
         */
        @c_2("IsTest")
        private boolean testMode;
        /**
         * ItemCount is a String, so the count is passed as text.
         */
        @c_2("ItemCount")
        private String itemCount;
        /**
         * index and exchangeId are Strings, so numeric values must be passed as text.
         */
        @c_2("index")
        private String index;
        /**
         * Spelled exchangeID here, while SymbolSearchRequest uses exchangeId.
         */
        @c_2("exchangeID")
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
