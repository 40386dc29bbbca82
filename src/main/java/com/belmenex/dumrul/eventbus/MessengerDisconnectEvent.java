package com.belmenex.dumrul.eventbus;

/** Posted when the messenger reports that the same user signed in elsewhere. */
public class MessengerDisconnectEvent {
}
