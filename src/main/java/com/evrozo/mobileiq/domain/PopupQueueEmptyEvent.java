package com.evrozo.mobileiq.domain;

import com.evrozo.mobileiq.data.AppEvent;

/**
 * Posted when the popup message queue has shown its last message.
 */
public class PopupQueueEmptyEvent extends AppEvent {
}
