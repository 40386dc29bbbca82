package app.models.scanner;

import java.io.Serializable;

/**
 * Serializable, so every nested field type, ChartItem included, must stay Serializable or
 * serializing an instance throws NotSerializableException.
 */
public class ChartResponse implements Serializable {
    @h.b.b.x.c_2("items")
    private ChartItem[] items;

    @h.b.b.x.c_2("graphUrl")
    private String graphUrl;

    @h.b.b.x.c_2("errMsg")
    private String errMsg;

    @h.b.b.x.c_2("errMsgEx")
    private String errMsgEx;

    /**
     * Both flags start false, so a response where they were never assigned reads as no error.
     */
    @h.b.b.x.c_2("errFlag")
    private boolean errFlag = false;

    @h.b.b.x.c_2("isException")
    private boolean exception = false;

    /**
     * Whole-number fields are primitive ints and read 0 when never assigned; the Double fields
     * stay null instead.
     */
    public static class ChartItem implements Serializable
    {
        @h.b.b.x.c_2("iD")
        private int itemId;

        @h.b.b.x.c_2("sembolID")
        private int symbolId;

        @h.b.b.x.c_2("sembol")
        private String symbol;

        @h.b.b.x.c_2("formationType")
        private int formationType;

        @h.b.b.x.c_2("status")
        private int status;

        /**
         * Boxed Double: getters may return null, and unboxing null into a double throws
         * NullPointerException.
         */
        @h.b.b.x.c_2("priceDifferencePercent")
        private Double priceDifferencePercent;

        @h.b.b.x.c_2("priceTarget")
        private Double priceTarget;

        @h.b.b.x.c_2("halfPriceTarget")
        private Double halfPriceTarget;

        @h.b.b.x.c_2("confirmationDate")
        private Double confirmationDate;

        @h.b.b.x.c_2("confirmationDateLabel")
        private String confirmationDateLabel;

        /**
         * Held as a separate String beside the numeric confirmationDate; neither is derived from
         * the other here.
         */
        @h.b.b.x.c_2("confirmationDateTime")
        private String confirmationDateTime;

        @h.b.b.x.c_2("strength")
        private Double strength;

        @h.b.b.x.c_2("maxLineErr")
        private Double maxLineErr;

        @h.b.b.x.c_2("updateDate")
        private String updateDate;

        @h.b.b.x.c_2("periodType")
        private String periodType;

        @h.b.b.x.c_2("maxGain")
        private Double maxGain;

        @h.b.b.x.c_2("maxLoss")
        private Double maxLoss;

        @h.b.b.x.c_2("health")
        private Double health;

        @h.b.b.x.c_2("maxPossibleGain")
        private Double maxPossibleGain;

        @h.b.b.x.c_2("startPrice")
        private Double startPrice;

        @h.b.b.x.c_2("endPrice")
        private Double endPrice;

        @h.b.b.x.c_2("infoMessage")
        private String infoMessage;

        @h.b.b.x.c_2("infoTitle")
        private String infoTitle;

        @h.b.b.x.c_2("decimalCount")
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

    /**
     * Returns the stored array itself, possibly null; writes through it change this response.
     */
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
