/*
 * Carries the choices for the scanner filters in five arrays: formation types, indexes, periods,
 * sizes and statuses. Each entry pairs a text value with an id. The reply also has the same
 * errMsg, errMsgEx, errFlag and isException fields as the other scanner replies. Gson fills
 * everything through the no-argument constructors, so the initializers below act as defaults for
 * keys the JSON leaves out.
 */
package app.models.scanner;

import java.io.Serializable;

public class FilterOptionsResponse implements Serializable {
    /**
     * Each option array is null when its key is missing, and the getters return the arrays
     * themselves rather than copies.
     */
    @com.google.gson.annotations.SerializedName("formationTypeItems")
    private FormationType[] formationTypeItems;

    @com.google.gson.annotations.SerializedName("indexItems")
    private IndexOption[] indexItems;

    @com.google.gson.annotations.SerializedName("periodItems")
    private PeriodOption[] periodItems;

    @com.google.gson.annotations.SerializedName("sizeItems")
    private SizeOption[] sizeItems;

    @com.google.gson.annotations.SerializedName("statusItems")
    private StatusOption[] statusItems;

    @com.google.gson.annotations.SerializedName("errMsg")
    private String errMsg;

    @com.google.gson.annotations.SerializedName("errMsgEx")
    private String errMsgEx;

    /**
     * Stays false unless the reply sends errFlag; the isException flag defaults the same way.
     */
    @com.google.gson.annotations.SerializedName("errFlag")
    private boolean errFlag = false;

    @com.google.gson.annotations.SerializedName("isException")
    private boolean exception = false;

    public FilterOptionsResponse() {

    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrMsgEx() {
        return errMsgEx;
    }

    public FormationType[] getFormationTypeItems() {
        return formationTypeItems;
    }

    public IndexOption[] getIndexItems() {
        return indexItems;
    }

    public PeriodOption[] getPeriodItems() {
        return periodItems;
    }

    public SizeOption[] getSizeItems() {
        return sizeItems;
    }

    public StatusOption[] getStatusItems() {
        return statusItems;
    }

    public boolean isErrFlag() {
        return errFlag;
    }

    public boolean isException() {
        return exception;
    }

    public static class FormationType implements Serializable {
        @com.google.gson.annotations.SerializedName("formationType")
        private String formationType;

        /**
         * The -1 marks an entry whose JSON lacked formationTypeId, which keeps it apart from a
         * real id of 0. IndexOption, SizeOption and StatusOption use the same -1 default.
         */
        @com.google.gson.annotations.SerializedName("formationTypeId")
        private int formationTypeId = -1;

        public FormationType() {

        }

        public String getFormationType() {
            return formationType;
        }

        public int getFormationTypeId() {
            return formationTypeId;
        }
    }

    public static class IndexOption implements Serializable {
        @com.google.gson.annotations.SerializedName("index")
        private String index;

        @com.google.gson.annotations.SerializedName("indexId")
        private int indexId = -1;

        public IndexOption() {

        }

        public String getIndex() {
            return index;
        }

        public int getIndexId() {
            return indexId;
        }
    }

    public static class PeriodOption implements Serializable {
        @com.google.gson.annotations.SerializedName("period")
        private String period;

        /**
         * Unlike the other options, the period id is a String, so its default is the text "-1" and
         * comparisons must use equals rather than ==.
         */
        @com.google.gson.annotations.SerializedName("periodId")
        private String periodId = "-1";

        public PeriodOption() {

        }

        public String getPeriod() {
            return period;
        }

        public String getPeriodId() {
            return periodId;
        }
    }

    public static class SizeOption implements Serializable {
        @com.google.gson.annotations.SerializedName("size")
        private String size;

        @com.google.gson.annotations.SerializedName("sizeId")
        private int sizeId = -1;

        public SizeOption() {

        }

        public String getSize() {
            return size;
        }

        public int getSizeId() {
            return sizeId;
        }
    }

    public static class StatusOption implements Serializable {
        @com.google.gson.annotations.SerializedName("status")
        private String status;

        @com.google.gson.annotations.SerializedName("statusId")
        private int statusId = -1;

        /**
         * Has no initializer, so a missing statusType reads as 0, unlike statusId, which reads -1.
         */
        @com.google.gson.annotations.SerializedName("statusType")
        private int statusType;

        public StatusOption() {

        }

        public String getStatus() {
            return status;
        }

        public int getStatusId() {
            return statusId;
        }

        public int getStatusType() {
            return statusType;
        }
    }
}
