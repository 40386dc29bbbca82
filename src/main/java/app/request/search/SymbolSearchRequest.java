/*
 * Builds the JSON body for a symbol search: the outer constructor passes all fifteen arguments
 * unchanged to a nested params object, which Gson writes under "requestData". Credentials, test
 * flag, item count and language sit in that same nested object beside the search filters, not in a
 * separate authentication object. Nothing is checked or defaulted here.
 */
package app.request.search;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SymbolSearchRequest {
    @SerializedName("requestData")
    private SymbolSearchParams params;

    /**
     * Arguments are forwarded by position in the same order as the params constructor, so a new
     * filter has to be added to both signatures together; the run of int parameters from symbolid
     * to statusId would swap silently if reordered.
     */
    public SymbolSearchRequest(String applicationId, String token, boolean IsTest, String ItemCount, int symbolid,
                               List<Integer> symbolIds, int exchangeId, int sizeId, int formationTypeId, String periodTypeId, int statusId, Double minStrength,
                               Double maxLineError, boolean completedFormations, String Lang){
        // Create Params
        params = new SymbolSearchParams(applicationId, token, IsTest, ItemCount, symbolid, symbolIds, exchangeId, sizeId,
                formationTypeId, periodTypeId, statusId, minStrength, maxLineError, completedFormations, Lang);
    }

    class SymbolSearchParams {
        @SerializedName("symbolId")
        private int symbolId;
        @SerializedName("symbolIds")
        private List<Integer> symbolIds;
        @SerializedName("exchangeId")
        private int exchangeId;
        @SerializedName("sizeId")
        private int sizeId;
        @SerializedName("formationTypeId")
        private int formationTypeId;
        @SerializedName("periodTypeId")
        private String periodTypeId;
        @SerializedName("statusId")
        private int statusId;
        /**
         * minStrength and maxLineError are boxed, so null is allowed; with Gson's default settings
         * a null field is left out of the JSON, while the int filters are always written, as 0
         * when no value was given.
         */
        @SerializedName("minStrength")
        private Double minStrength;
        @SerializedName("maxLineError")
        private Double maxLineError;
        @SerializedName("completedFormations")
        private boolean completedFormations;
        @SerializedName("IsTest")
        private boolean IsTest;
        @SerializedName("ApplicationID")
        private String ApplicationID;
        @SerializedName("ItemCount")
        private String ItemCount;
        @SerializedName("AuthorizationToken")
        private String AuthorizationToken;
        @SerializedName("Lang")
        private String Lang;

        public SymbolSearchParams(String applicationId, String token, boolean IsTest, String ItemCount, int symbolId,
                                  List<Integer> symbolIds, int exchangeId, int sizeId, int formationTypeId, String periodTypeId, int statusId, Double minStrength,
                                  Double maxLineError, boolean completedFormations, String Lang){
            // Assign Values
            this.symbolId = symbolId;
            // The caller's list is kept by reference, so changes made to it before serialization
            // appear in the JSON.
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
