/*
 * Immutable record of one inbox thread, filled by WidgetConfigs.loadThreads from stored JSON; the
 * messages list is kept by reference, so later changes to it by the caller show through.
 */
package app.widget;

import java.util.ArrayList;

/**
 * Value holder for one inbox thread with its messages.
 */
public final class InboxThread {
    public final String threadId;
    public final String title;
    public final boolean archived;
    public final ArrayList<InboxMessage> messages;

    public InboxThread(String threadId, String title, boolean archived, ArrayList<InboxMessage> messages) {
        this.threadId = threadId;
        this.title = title;
        this.archived = archived;
        this.messages = messages;
    }
}
