package com.evrozo.mobileiq.events;

/**
 * EventBus event that makes My Page register its tips callback with its presenter.
 */
public class TipsDialogEvent {
}
