package app.message.list;

/**
 * Status codes the notification service takes in setNotification (NotificationRepository.sendBulkMessage).
 */
public enum MessageStatus {
    UNREAD(0),
    READ(1),
    DELETED(2);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
