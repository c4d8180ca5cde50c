/*
 * Immutable record of one inbox message, filled by WidgetConfigs.loadThreads from stored JSON;
 * every field is public, final and set once by the constructor.
 */
package app.widget;

/**
 * Value holder for one message of an inbox thread; timestamp is epoch milliseconds.
 */
public final class InboxMessage {
    public final String messageId;
    public final String text;
    public final String colorHex;
    public final long timestamp;

    public InboxMessage(String messageId, String text, String colorHex, long timestamp) {
        this.messageId = messageId;
        this.text = text;
        this.colorHex = colorHex;
        this.timestamp = timestamp;
    }
}
