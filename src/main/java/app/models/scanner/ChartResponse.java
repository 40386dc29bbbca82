/*
 * Models a chart scan reply that Gson decodes: an array of ChartItem rows, a graph URL, two error
 * message strings and two flags. Each field binds to the JSON key in its SerializedName. Because
 * Gson builds the object through the no-argument constructor, the primitive flags start false and
 * keep that value when their keys are missing. Error text and items travel side by side, so a
 * reply can carry either, both or neither.
 */
package app.models.scanner;

import java.io.Serializable;

public class ChartResponse implements Serializable {
    /**
     * Stays null, not empty, when the reply has no items key. getItems hands out this same array
     * reference, so callers must check for null, and writing into the array changes this response.
     */
    @com.google.gson.annotations.SerializedName("items")
    private ChartItem[] items;

    @com.google.gson.annotations.SerializedName("graphUrl")
    private String graphUrl;

    @com.google.gson.annotations.SerializedName("errMsg")
    private String errMsg;

    @com.google.gson.annotations.SerializedName("errMsgEx")
    private String errMsgEx;

    /**
     * A reply without errFlag therefore reads as no error; Gson overwrites the false default only
     * when the key is present.
     */
    @com.google.gson.annotations.SerializedName("errFlag")
    private boolean errFlag = false;

    /**
     * Bound to the JSON key isException. The same false default applies here as to errFlag.
     */
    @com.google.gson.annotations.SerializedName("isException")
    private boolean exception = false;

    /**
     * One scan result row. Fields typed int read 0 when their key is missing, whereas Double
     * fields stay null, so the two kinds need different checks for absence.
     */
    public static class ChartItem implements Serializable
    {
        @com.google.gson.annotations.SerializedName("iD")
        private int itemId;

        /**
         * The wire keys sembolID and sembol must keep this exact spelling, because Gson matches
         * the annotation string literally.
         */
        @com.google.gson.annotations.SerializedName("sembolID")
        private int symbolId;

        @com.google.gson.annotations.SerializedName("sembol")
        private String symbol;

        @com.google.gson.annotations.SerializedName("formationType")
        private int formationType;

        @com.google.gson.annotations.SerializedName("status")
        private int status;

        @com.google.gson.annotations.SerializedName("priceDifferencePercent")
        private Double priceDifferencePercent;

        @com.google.gson.annotations.SerializedName("priceTarget")
        private Double priceTarget;

        @com.google.gson.annotations.SerializedName("halfPriceTarget")
        private Double halfPriceTarget;

        /**
         * Carried as a number, while confirmationDateLabel and confirmationDateTime hold string
         * values under keys of their own.
         */
        @com.google.gson.annotations.SerializedName("confirmationDate")
        private Double confirmationDate;

        @com.google.gson.annotations.SerializedName("confirmationDateLabel")
        private String confirmationDateLabel;

        @com.google.gson.annotations.SerializedName("confirmationDateTime")
        private String confirmationDateTime;

        @com.google.gson.annotations.SerializedName("strength")
        private Double strength;

        @com.google.gson.annotations.SerializedName("maxLineErr")
        private Double maxLineErr;

        @com.google.gson.annotations.SerializedName("updateDate")
        private String updateDate;

        @com.google.gson.annotations.SerializedName("periodType")
        private String periodType;

        @com.google.gson.annotations.SerializedName("maxGain")
        private Double maxGain;

        @com.google.gson.annotations.SerializedName("maxLoss")
        private Double maxLoss;

        @com.google.gson.annotations.SerializedName("health")
        private Double health;

        @com.google.gson.annotations.SerializedName("maxPossibleGain")
        private Double maxPossibleGain;

        @com.google.gson.annotations.SerializedName("startPrice")
        private Double startPrice;

        @com.google.gson.annotations.SerializedName("endPrice")
        private Double endPrice;

        @com.google.gson.annotations.SerializedName("infoMessage")
        private String infoMessage;

        @com.google.gson.annotations.SerializedName("infoTitle")
        private String infoTitle;

        @com.google.gson.annotations.SerializedName("decimalCount")
        private int decimalCount;

        public ChartItem() {}

        public String getConfirmationDateTime() {
            return confirmationDateTime;
        }

        public int getDecimalCount() {
            return decimalCount;
        }

        public int getFormationType() {
            return formationType;
        }

        /**
         * Returns a boxed Double that is null when the key was absent, and unboxing null into a
         * double throws NullPointerException. The same holds for every Double getter in this
         * class.
         */
        public Double getHalfPriceTarget() {
            return halfPriceTarget;
        }

        public Double getHealth() {
            return health;
        }

        public int getItemId() {
            return itemId;
        }

        public String getInfoMessage() {
            return infoMessage;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public Double getMaxLineErr() {
            return maxLineErr;
        }

        public Double getMaxPossibleGain() {
            return maxPossibleGain;
        }

        public String getPeriodType() {
            return periodType;
        }

        public Double getPriceDifferencePercent() {
            return priceDifferencePercent;
        }

        public Double getPriceTarget() {
            return priceTarget;
        }

        public Double getStartPrice() {
            return startPrice;
        }

        /**
         * Returns 0 both for a real status of 0 and for a missing key, since the field is a
         * primitive int.
         */
        public int getStatus() {
            return status;
        }

        public Double getStrength() {
            return strength;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getUpdateDate() {
            return updateDate;
        }
    }

    public ChartResponse() {

    }

    public ChartItem[] getItems() {
        return items;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrMsgEx() {
        return errMsgEx;
    }

    public String getGraphUrl() {
        return graphUrl;
    }

    public boolean isErrFlag() {
        return errFlag;
    }

    public boolean isException() {
        return exception;
    }
}
