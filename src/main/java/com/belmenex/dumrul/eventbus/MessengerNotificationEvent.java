package com.belmenex.dumrul.eventbus;

/** An alert that came over the messenger topic: its code, subject and JSON content. */
public class MessengerNotificationEvent {

    private final String code;
    private final String subject;
    private final String message;

    public MessengerNotificationEvent(String code, String subject, String message) {
        this.code = code;
        this.subject = subject;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }
}
