/*
 * Runtime-retained field annotation that gives a column name, a column type defaulting to TEXT,
 * and a uniqueness flag defaulting to false.
 */
package db.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
    String name();
    ColumnType dataType() default ColumnType.TEXT;
    boolean isUnique() default false;
}
