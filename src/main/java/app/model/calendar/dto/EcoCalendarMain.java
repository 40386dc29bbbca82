package app.model.calendar.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Top-level wrapper; only result has a getter, and id is read only for equality, hashing and
 * toString.
 */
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

    return this.id == otherMain.id &&
        Intrinsics.areEqual(this.result, otherMain.result);
  }

  /**
   * A null result contributes 0, so id 5 with no result hashes to 31*5 = 155.
   */
  @Override
  public int hashCode() {
    int result1 = id;
    result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
    return result1;
  }

  @Override
  public String toString() {
    return "EcoCalendarMain(" +
        "id=" + id +
        ", result=" + result +
        ")";
  }
}
