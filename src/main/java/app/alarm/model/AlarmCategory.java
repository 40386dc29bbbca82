/*
 * Names the two alarm kinds, news and price, that alarm views switch between.
 */
package app.alarm.model;

public enum AlarmCategory {
    News,
    Price
}
