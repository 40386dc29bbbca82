/*
 * Carries the begin date, end date and source-language code, serialized by Gson as BegDt, EndDt
 * and SrcLang, with value equality over all three fields.
 */
package app.calendar.request;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RequestData {
    @SerializedName("BegDt")
    private final String begDt;
    @SerializedName("EndDt")
    private final String endDt;
    @SerializedName("SrcLang")
    private final String srcLang;

    /**
     * The dates are kept as the strings given, and no format is checked here.
     */
    public RequestData(String begDt, String endDt, String srcLang) {
        this.begDt = begDt;
        this.endDt = endDt;
        this.srcLang = srcLang;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RequestData) {
                RequestData other = (RequestData) o;
                if (Objects.equals(begDt, other.begDt) && Objects.equals(endDt, other.endDt)
                        && Objects.equals(srcLang, other.srcLang)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern with null fields counting as 0. For example, if all three
        // fields are null the result is (0*31+0)*31+0 = 0.
        int result = (begDt != null ? begDt.hashCode() : 0) * 31;
        result = (result + (endDt != null ? endDt.hashCode() : 0)) * 31;
        return result + (srcLang != null ? srcLang.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RequestData(begDt=" + begDt + ", endDt=" + endDt + ", srcLang=" + srcLang + ")";
    }
}
