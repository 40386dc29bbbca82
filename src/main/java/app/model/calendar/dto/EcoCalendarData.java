package app.model.calendar.dto;

import h.b.b.x.c_2;

import k.y.d.j_2;

/**
 * One calendar row; dates, times and figures stay strings as received, with no parsing here.
 */
public final class EcoCalendarData {

  @c_2("valID")
  private int valueId;

  @c_2("indID")
  private int indicatorId;

  @c_2("valDStr")
  private String valueDate;

  @c_2("valTStr")
  private String valueTime;

  @c_2("valPer")
  private String period;

  @c_2("valAct")
  private String actual;

  @c_2("valCons")
  private String consensus;

  @c_2("valPrev")
  private String previous;

  @c_2("valRev")
  private boolean revised;

  @c_2("valCom")
  private String comment;

  @c_2("indName")
  private String indicatorName;

  @c_2("indDesc")
  private String indicatorDesc;

  @c_2("indCntry")
  private String indicatorCountry;

  @c_2("indCntryDesc")
  private String indicatorCountryDesc;

  @c_2("indPri")
  private int indicatorPriority;

  /**
   * The only field without a c_2 key; it starts false and changes only through setExpandable.
   */
  private boolean expandable;

  public final String getIndicatorCountry() {
    return indicatorCountry;
  }

  public final String getIndicatorCountryDesc() {
    return indicatorCountryDesc;
  }

  public final String getIndicatorDesc() {
    return indicatorDesc;
  }

  public final String getIndicatorName() {
    return indicatorName;
  }

  public final int getIndicatorPriority() {
    return indicatorPriority;
  }

  public final String getActual() {
    return actual;
  }

  public final String getConsensus() {
    return consensus;
  }

  public final String getValueDate() {
    return valueDate;
  }

  public final String getPeriod() {
    return period;
  }

  public final String getPrevious() {
    return previous;
  }

  public final String getValueTime() {
    return valueTime;
  }

  public final boolean isExpandable() {
    return expandable;
  }

  /**
   * expandable takes part in equals and hashCode, so toggling it on an element held in a HashSet
   * or as a map key breaks later lookups.
   */
  public final void setExpandable(boolean expandable) {
    this.expandable = expandable;
  }

  /**
   * Compares every field, including revised and comment, which have no getters; keep this list,
   * hashCode and toString in step.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof EcoCalendarData))
      return false;
    EcoCalendarData otherData = (EcoCalendarData) other;

    return (this.valueId == otherData.valueId) &&
        (this.indicatorId == otherData.indicatorId) &&
        j_2.b(this.valueDate, otherData.valueDate) &&
        j_2.b(this.valueTime, otherData.valueTime) &&
        j_2.b(this.period, otherData.period) &&
        j_2.b(this.actual, otherData.actual) &&
        j_2.b(this.consensus, otherData.consensus) &&
        j_2.b(this.previous, otherData.previous) &&
        (this.revised == otherData.revised) &&
        j_2.b(this.comment, otherData.comment) &&
        j_2.b(this.indicatorName, otherData.indicatorName) &&
        j_2.b(this.indicatorDesc, otherData.indicatorDesc) &&
        j_2.b(this.indicatorCountry, otherData.indicatorCountry) &&
        j_2.b(this.indicatorCountryDesc, otherData.indicatorCountryDesc) &&
        (this.indicatorPriority == otherData.indicatorPriority) &&
        (expandable == otherData.expandable);
  }

  /**
   * Standard 31-multiplier fold in which null fields count as 0. Example: valueId 1 and
   * indicatorId 2 give 31*1+2 = 33 before the string fields are folded in.
   */
  @Override
  public int hashCode() {
    int result = valueId;
    result = 31 * result + indicatorId;
    result = 31 * result + (valueDate != null ? valueDate.hashCode() : 0);
    result = 31 * result + (valueTime != null ? valueTime.hashCode() : 0);
    result = 31 * result + (period != null ? period.hashCode() : 0);
    result = 31 * result + (actual != null ? actual.hashCode() : 0);
    result = 31 * result + (consensus != null ? consensus.hashCode() : 0);
    result = 31 * result + (previous != null ? previous.hashCode() : 0);
    result = 31 * result + (revised ? 1 : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (indicatorName != null ? indicatorName.hashCode() : 0);
    result = 31 * result + (indicatorDesc != null ? indicatorDesc.hashCode() : 0);
    result = 31 * result + (indicatorCountry != null ? indicatorCountry.hashCode() : 0);
    result = 31 * result + (indicatorCountryDesc != null ? indicatorCountryDesc.hashCode() : 0);
    result = 31 * result + indicatorPriority;
    result = 31 * result + (expandable ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EcoCalendarData(" +
        "valID=" + valueId +
        ", indID=" + indicatorId +
        ", valDStr=" + valueDate +
        ", valTStr=" + valueTime +
        ", valPer=" + period +
        ", valAct=" + actual +
        ", valCons=" + consensus +
        ", valPrev=" + previous +
        ", valRev=" + revised +
        ", valCom=" + comment +
        ", indName=" + indicatorName +
        ", indDesc=" + indicatorDesc +
        ", indCountry=" + indicatorCountry +
        ", indCountryDesc=" + indicatorCountryDesc +
        ", indPri=" + indicatorPriority +
        ", isExpandable=" + expandable +
        ")";
  }
}
