package com.belmenex.dumrul.rest.models.alarm;

import java.io.Serializable;

/** One "then" entry of an alarm rule: where it is sent, with its subject and message. */
public class Sending implements Serializable {

    private SendingType sendOption;
    private String subject;
    private String message;

    public SendingType getSendOption() {
        return sendOption;
    }

    public void setSendOption(SendingType sendOption) {
        this.sendOption = sendOption;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
