/*
 * Top-level envelope of the economic-calendar response: an integer id plus the nested result
 * holding the rows and error fields. Only result has a getter; equality, hashing and toString
 * cover both fields.
 */
package app.model.calendar.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class EcoCalendarMain {

  @SerializedName(value = "id")
  private int id;

  @SerializedName(value = "result")
  private EcoCalendarResult result;

  public final EcoCalendarResult getResult() {
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof EcoCalendarMain))
      return false;
    EcoCalendarMain otherMain = (EcoCalendarMain) other;

    // Delegates to EcoCalendarResult.equals, which compares every row, so this is a deep
    // comparison.
    return this.id == otherMain.id &&
        Objects.equals(this.result, otherMain.result);
  }

  @Override
  public int hashCode() {
    int hash = id;
    hash = 31 * hash + (result != null ? result.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    return "EcoCalendarMain(" +
        "id=" + id +
        ", result=" + result +
        ")";
  }
}
