/*
 * Runtime-retained annotation placed on a type to give it a table name that reflection can read
 * while the app runs.
 */
package db.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface Table {
    String name();
}
