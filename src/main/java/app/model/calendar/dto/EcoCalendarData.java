/*
 * Holds one economic-calendar row as Gson maps it from JSON, with SerializedName binding each
 * short wire key to a readable field. Most values arrive as strings, including the actual,
 * consensus and previous figures, so callers receive the text exactly as parsed. The expandable
 * flag is the one value with a setter. It takes part in equals, hashCode and toString like every
 * other field, so flipping it changes both equality and hash.
 */
package app.model.calendar.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class EcoCalendarData {

  /**
   * A missing key leaves either id at 0; both ids open the equals and hashCode comparisons.
   */
  @SerializedName("valID")
  private int valueId;

  @SerializedName("indID")
  private int indicatorId;

  /**
   * Date and time are separate strings, and this class never parses or combines them.
   */
  @SerializedName("valDStr")
  private String valueDate;

  @SerializedName("valTStr")
  private String valueTime;

  @SerializedName("valPer")
  private String period;

  /**
   * Actual, consensus and previous figures are stored as raw strings, and no numeric conversion
   * happens here, so an empty or absent value stays empty or null.
   */
  @SerializedName("valAct")
  private String actual;

  @SerializedName("valCons")
  private String consensus;

  @SerializedName("valPrev")
  private String previous;

  /**
   * A primitive, so a missing key leaves it false rather than null.
   */
  @SerializedName("valRev")
  private boolean revised;

  @SerializedName("valCom")
  private String comment;

  @SerializedName("indName")
  private String indicatorName;

  @SerializedName("indDesc")
  private String indicatorDesc;

  @SerializedName("indCntry")
  private String indicatorCountry;

  @SerializedName("indCntryDesc")
  private String indicatorCountryDesc;

  /**
   * A missing key leaves the priority at 0.
   */
  @SerializedName("indPri")
  private int indicatorPriority;

  /**
   * The only field without a SerializedName key; it starts false and changes only through setExpandable.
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
   * Because expandable feeds equals and hashCode, calling this on an object held in a HashSet or
   * used as a HashMap key changes its hash and can make it unfindable there.
   */
  public final void setExpandable(boolean expandable) {
    this.expandable = expandable;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof EcoCalendarData))
      return false;
    EcoCalendarData otherData = (EcoCalendarData) other;

    // Compares all sixteen fields, with strings going through Objects.equals so that two nulls
    // match. Because expandable is included, the same row in two expand states is unequal.
    return (this.valueId == otherData.valueId) &&
        (this.indicatorId == otherData.indicatorId) &&
        Objects.equals(this.valueDate, otherData.valueDate) &&
        Objects.equals(this.valueTime, otherData.valueTime) &&
        Objects.equals(this.period, otherData.period) &&
        Objects.equals(this.actual, otherData.actual) &&
        Objects.equals(this.consensus, otherData.consensus) &&
        Objects.equals(this.previous, otherData.previous) &&
        (this.revised == otherData.revised) &&
        Objects.equals(this.comment, otherData.comment) &&
        Objects.equals(this.indicatorName, otherData.indicatorName) &&
        Objects.equals(this.indicatorDesc, otherData.indicatorDesc) &&
        Objects.equals(this.indicatorCountry, otherData.indicatorCountry) &&
        Objects.equals(this.indicatorCountryDesc, otherData.indicatorCountryDesc) &&
        (this.indicatorPriority == otherData.indicatorPriority) &&
        (expandable == otherData.expandable);
  }

  @Override
  public int hashCode() {
    // Folds the same fields in the same order as equals, multiplying by 31 each step, so equal
    // objects hash alike. Null strings add 0 and booleans add 1 or 0. For example, valueId 2 and
    // indicatorId 5 give 31*2+5 = 67 after the first two steps. Overflow wraps silently, which
    // still yields a valid int hash.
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
    // Labels mostly echo the JSON keys, but indCountry, indCountryDesc and isExpandable differ
    // from the wire names indCntry and indCntryDesc and from the field name expandable.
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
