/*
 * Pairs each sort choice, by importance or by date and in either direction, with an integer code
 * from 0 to 3.
 */
package app.model.calendar.enums;

public enum SortOrder {

  DESCENDING_SORT_IMPORT(0),

  ASCENDING_SORT_IMPORT(1),

  DESCENDING_SORT_DATE(2),

  ASCENDING_SORT_DATE(3),
  ;

  private final int value;

   SortOrder(int value){
    this.value = value;
  }
}
