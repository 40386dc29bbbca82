package com.belmenex.dumrul.mqtt.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this qualifier visible to reflection while the app runs.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MqttProtocol {
}
