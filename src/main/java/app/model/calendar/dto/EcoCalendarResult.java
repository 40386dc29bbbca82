/*
 * Carries the payload of a calendar response: a list of rows plus error information. A caller can
 * read isErrFlag and getErrMsg before touching getRows. If the rows key is absent from the JSON,
 * the list is null and getRows returns it as it is. getRows hands out the stored list itself, so
 * changes made through it show up in this object.
 */
package app.model.calendar.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class EcoCalendarResult {

  @SerializedName(value = "rows")
  private List<EcoCalendarData> rows;

  @SerializedName(value = "errFlag")
  private boolean errFlag;

  @SerializedName(value = "errType")
  private String errType;

  @SerializedName(value = "errCode")
  private String errCode;

  @SerializedName(value = "errMsg")
  private String errMsg;

  public final boolean isErrFlag() {
    return errFlag;
  }

  public final String getErrMsg() {
    return errMsg;
  }

  public final List<EcoCalendarData> getRows() {
    return rows;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof EcoCalendarResult))
      return false;
    EcoCalendarResult otherCalendarResult = (EcoCalendarResult) other;

    // List equality goes element by element through EcoCalendarData.equals, which also compares
    // each row's expandable flag.
    return Objects.equals(this.rows, otherCalendarResult.rows) &&
        (this.errFlag == otherCalendarResult.errFlag) &&
        Objects.equals(this.errType, otherCalendarResult.errType) &&
        Objects.equals(this.errCode, otherCalendarResult.errCode) &&
        Objects.equals(this.errMsg, otherCalendarResult.errMsg);
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals with a multiplier of 31; a null list starts the hash at
    // 0.
    int result = rows != null ? rows.hashCode() : 0;
    result = 31 * result + (errFlag ? 1 : 0);
    result = 31 * result + (errType != null ? errType.hashCode() : 0);
    result = 31 * result + (errCode != null ? errCode.hashCode() : 0);
    result = 31 * result + (errMsg != null ? errMsg.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EcoCalendarResult(" +
        "rows=" + rows +
        ", errFlag=" + errFlag +
        ", errType=" + errType +
        ", errCode=" + errCode +
        ", errMsg=" + errMsg +
        ")";
  }
}
