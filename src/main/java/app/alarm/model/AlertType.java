/*
 * Tags whether an alert saved or failed in AlarmBaseView was a price or a news alert.
 */
package app.alarm.model;

public enum AlertType {
    AlertTypePrice,
    AlertTypeNews,
}
