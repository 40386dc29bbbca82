/*
 * Lists the six data types a Column annotation can declare.
 */
package db.model;

public enum ColumnType {
    TEXT,REAL,INTEGER,LONG,BOOLEAN, STRING_LIST
}
