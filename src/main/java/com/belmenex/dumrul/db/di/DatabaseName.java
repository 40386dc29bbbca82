/*
 * Annotation marking the injected String used as the database name, retained at runtime.
 */
package com.belmenex.dumrul.db.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseName {
}
