/*
 * Qualifier annotation that marks injection points and bindings as belonging to MQTT.
 */
package com.belmenex.dumrul.mqtt.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MqttProtocol {
}
