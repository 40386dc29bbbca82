package com.evrozo.mobileiq.view.security;

/**
 * <p>Marker interface.</p>
 */
public interface SecurityMarker {
}
