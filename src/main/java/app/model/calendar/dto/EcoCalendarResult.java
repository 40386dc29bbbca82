package app.model.calendar.dto;

import h.b.b.x.c_2;

import java.util.List;

import k.y.d.j_2;

/**
 * errFlag and errMsg describe a failure alongside rows; errType and errCode have no getters and
 * are read only by equals, hashCode and toString.
 */
public final class EcoCalendarResult {

  @c_2(value = "rows")
  private List<EcoCalendarData> rows;

  @c_2(value = "errFlag")
  private boolean errFlag;

  @c_2(value = "errType")
  private String errType;

  @c_2(value = "errCode")
  private String errCode;

  @c_2(value = "errMsg")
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

    return j_2.b(this.rows, otherCalendarResult.rows) &&
        (this.errFlag == otherCalendarResult.errFlag) &&
        j_2.b(this.errType, otherCalendarResult.errType) &&
        j_2.b(this.errCode, otherCalendarResult.errCode) &&
        j_2.b(this.errMsg, otherCalendarResult.errMsg);
  }

  /**
   * rows may be null; it then seeds the hash with 0 instead of the list hash.
   */
  @Override
  public int hashCode() {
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
