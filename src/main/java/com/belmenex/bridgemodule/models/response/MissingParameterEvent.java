package com.belmenex.bridgemodule.models.response;

/** Posted when the broker answers code 1900 (a parameter is missing). */
public class MissingParameterEvent {
}
