package com.evrozo.mobileiq.data;

/**
 * Base of the app's own EventBus events; an AppEvent nobody subscribes to marks the unhandled-event state.
 */
public class AppEvent {
}
