/*
 * Annotation marking the injected int used as the database version, retained at runtime.
 */
package com.belmenex.dumrul.db.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseVersion {
}
