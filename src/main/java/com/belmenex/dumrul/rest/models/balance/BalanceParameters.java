/*
 * Gson model for a JSON object with three keys, "BS", "CF" and "INC", each holding a list of
 * years. Each year holds its label string and a list of months, and each month holds a label and a
 * list of Type constants. The classes have no setters, so values arrive only through Gson writing
 * the fields by reflection.
 */
package com.belmenex.dumrul.rest.models.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceParameters implements Serializable {

    /**
     * Field names differ from the JSON keys, and the SerializedName strings alone decide matching.
     */
    @SerializedName("BS")
    private List<Year> BSYear;
    @SerializedName("CF")
    private List<Year> CFYear;
    @SerializedName("INC")
    private List<Year> INCYear;

    public List<Year> getBSYear() {
        return BSYear;
    }

    public List<Year> getCFYear() {
        return CFYear;
    }

    public List<Year> getINCYear() {
        return INCYear;
    }

    @Override
    public String toString() {
        return "BalanceParameters{" +
                "BSYear=" + BSYear +
                ", CFYear=" + CFYear +
                ", INCYear=" + INCYear +
                '}';
    }

    /**
     * The nested classes are static so that Gson can build them without an enclosing
     * BalanceParameters instance.
     */
    public static class Year implements Serializable {

        @SerializedName("months")
        private List<Month> months;
        @SerializedName("year")
        private String year;

        public List<Month> getMonths() {
            return months;
        }

        public String getYear() {
            return year;
        }

        @Override
        public String toString() {
            return "Year{" +
                    "year='" + year + '\'' +
                    ", months=" + months +
                    '}';
        }
    }

    public static class Month implements Serializable {

        @SerializedName("month")
        private String month;

        /**
         * The SerializedName string "types" is plural, while the field and getter use the singular name.
         */
        @SerializedName("types")
        private List<Type> type;

        public String getMonth() {
            return month;
        }

        public List<Type> getType() {
            return type;
        }

        @Override
        public String toString() {
            return "Month{" +
                    "month='" + month + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * The constants have no SerializedName, so the JSON strings must equal the constant names
     * exactly, for example "SOLO".
     */
    public enum Type {
        SOLO,
        KOSOLIDE
    }

}
