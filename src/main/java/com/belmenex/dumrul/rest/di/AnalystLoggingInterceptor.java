/*
 * Marker annotation kept at runtime that tags one particular Interceptor where it is provided and
 * where it is injected.
 */
package com.belmenex.dumrul.rest.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AnalystLoggingInterceptor {
}
