package app.model.calendar.dto;

import h.b.b.x.c_2;

import k.y.d.j_2;

/**
 * Top-level wrapper; only result has a getter, and id is read only for equality, hashing and
 * toString.
 */
public final class EcoCalendarMain {

  @c_2(value = "id")
  private int id;

  @c_2(value = "result")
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
        j_2.b(this.result, otherMain.result);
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
