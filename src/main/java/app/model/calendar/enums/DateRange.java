/*
 * Named date ranges from yesterday through next month, plus any other single day.
 */
package app.model.calendar.enums;

public enum DateRange {
  YESTERDAY,
  TODAY,
  TOMORROW,
  THIS_WEEK,
  NEXT_WEEK,
  THIS_MONTH,
  NEXT_MONTH,
  OTHER_DAY
}
