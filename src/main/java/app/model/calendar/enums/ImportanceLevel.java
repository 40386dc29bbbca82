/*
 * Maps four importance filters to the integers 0 to 3, which getValue returns.
 */
package app.model.calendar.enums;

public enum ImportanceLevel {

  ALL(0),

  ONE(1),

  TWO(2),

  THREE(3),

  ;

  private final int value;

  ImportanceLevel(int value) {

    this.value = value;
  }

  public final int getValue() {

    return value;
  }
}
