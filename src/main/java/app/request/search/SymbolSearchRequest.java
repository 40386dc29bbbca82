package app.request.search;

import h.b.b.x.c_2;
import java.util.List;

/**
 * The outer object holds only the params; every constructor argument is forwarded to
 * SymbolSearchParams unchanged.
 */
public class SymbolSearchRequest {
    @c_2("requestData")
    private SymbolSearchParams params;

    /**
     * applicationId and token come first here but are assigned last in the params; keep the
     * positions aligned when adding arguments.
     */
    public SymbolSearchRequest(String applicationId, String token, boolean IsTest, String ItemCount, int symbolid,
                               List<Integer> symbolIds, int exchangeId, int sizeId, int formationTypeId, String periodTypeId, int statusId, Double minStrength,
                               Double maxLineError, boolean completedFormations, String Lang){
        // Create Params
        params = new SymbolSearchParams(applicationId, token, IsTest, ItemCount, symbolid, symbolIds, exchangeId, sizeId,
                formationTypeId, periodTypeId, statusId, minStrength, maxLineError, completedFormations, Lang);
    }

    /**
     * Inner non-static class, so each instance is tied to an enclosing SymbolSearchRequest.
     */
    class SymbolSearchParams {
        @c_2("symbolId")
        private int symbolId;
        @c_2("symbolIds")
        private List<Integer> symbolIds;
        @c_2("exchangeId")
        private int exchangeId;
        @c_2("sizeId")
        private int sizeId;
        @c_2("formationTypeId")
        private int formationTypeId;
        @c_2("periodTypeId")
        private String periodTypeId;
        @c_2("statusId")
        private int statusId;
        @c_2("minStrength")
        private Double minStrength;
        @c_2("maxLineError")
        private Double maxLineError;
        @c_2("completedFormations")
        private boolean completedFormations;
        @c_2("IsTest")
        private boolean IsTest;
        @c_2("ApplicationID")
        private String ApplicationID;
        @c_2("ItemCount")
        private String ItemCount;
        @c_2("AuthorizationToken")
        private String AuthorizationToken;
        @c_2("Lang")
        private String Lang;

        /**
         * The int and boolean values are always present; symbolIds, periodTypeId, minStrength,
         * maxLineError and the strings may be null.
         */
        public SymbolSearchParams(String applicationId, String token, boolean IsTest, String ItemCount, int symbolId,
                                  List<Integer> symbolIds, int exchangeId, int sizeId, int formationTypeId, String periodTypeId, int statusId, Double minStrength,
                                  Double maxLineError, boolean completedFormations, String Lang){
            // Assign Values
            this.symbolId = symbolId;
            // Keeps the caller's list, not a copy.
            this.symbolIds = symbolIds;
            this.exchangeId = exchangeId;
            this.sizeId = sizeId;
            this.formationTypeId = formationTypeId;
            this.periodTypeId = periodTypeId;
            this.statusId = statusId;
            this.minStrength = minStrength;
            this.maxLineError = maxLineError;
            this.completedFormations = completedFormations;
            this.IsTest = IsTest;
            this.ApplicationID = applicationId;
            this.ItemCount = ItemCount;
            this.AuthorizationToken = token;
            this.Lang = Lang;
        }
    } // End of Params

} // End of Symbol Search Request
