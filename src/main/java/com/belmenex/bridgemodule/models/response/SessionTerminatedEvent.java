package com.belmenex.bridgemodule.models.response;

/** Posted when the broker answers code 2007 (session ended). */
public class SessionTerminatedEvent {
}
