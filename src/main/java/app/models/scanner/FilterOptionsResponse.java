package app.models.scanner;

import java.io.Serializable;

/**
 * Each option list may be null if never assigned; getters hand back the stored arrays without
 * copying.
 */
public class FilterOptionsResponse implements Serializable {
    @h.b.b.x.c_2("formationTypeItems")
    private FormationType[] formationTypeItems;

    @h.b.b.x.c_2("indexItems")
    private IndexOption[] indexItems;

    @h.b.b.x.c_2("periodItems")
    private PeriodOption[] periodItems;

    @h.b.b.x.c_2("sizeItems")
    private SizeOption[] sizeItems;

    @h.b.b.x.c_2("statusItems")
    private StatusOption[] statusItems;

    @h.b.b.x.c_2("errMsg")
    private String errMsg;

    @h.b.b.x.c_2("errMsgEx")
    private String errMsgEx;

    /**
     * Flags start false, so an unassigned response reads as no error.
     */
    @h.b.b.x.c_2("errFlag")
    private boolean errFlag = false;

    @h.b.b.x.c_2("isException")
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
        @h.b.b.x.c_2("formationType")
        private String formationType;

        /**
         * Starts at -1 rather than 0, so an option whose id was never assigned differs from one
         * holding id 0.
         */
        @h.b.b.x.c_2("formationTypeId")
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
        @h.b.b.x.c_2("index")
        private String index;

        @h.b.b.x.c_2("indexId")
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
        @h.b.b.x.c_2("period")
        private String period;

        /**
         * Unlike the other ids this is a String; compare with equals, since == on strings compares
         * identity.
         */
        @h.b.b.x.c_2("periodId")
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
        @h.b.b.x.c_2("size")
        private String size;

        @h.b.b.x.c_2("sizeId")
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
        @h.b.b.x.c_2("status")
        private String status;

        @h.b.b.x.c_2("statusId")
        private int statusId = -1;

        /**
         * No -1 default here: statusType reads 0 when never assigned.
         */
        @h.b.b.x.c_2("statusType")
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
