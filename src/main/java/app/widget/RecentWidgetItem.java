/*
 * Immutable value holder for one row of the recent-items widget: an id used for the row's click
 * intent, title, raw preview text, already-split message lines and a color index, with value-based
 * equality.
 */
package app.widget;

import java.util.List;
import java.util.Objects;

public final class RecentWidgetItem {
    public final String id;
    public final String preview;
    /**
     * BaseInboxWidgetProvider shows entry 0 as the name and entry 1 as the preview; when this list
     * is empty it parses preview instead.
     */
    public final List<String> recentMessages;
    public final String title;
    /**
     * Values 0..8 select a row tint in BaseInboxWidgetProvider, and any other value gets the
     * default tint.
     */
    public final int colorValue;

    public RecentWidgetItem(String id, String title, String preview, List<String> recentMessages, int colorValue) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.recentMessages = recentMessages;
        this.colorValue = colorValue;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentWidgetItem)) {
            return false;
        }
        RecentWidgetItem other = (RecentWidgetItem) obj;
        // id, title and preview are compared with equals, so they must be non-null; recentMessages
        // may be null in equals but not in hashCode.
        if (!this.id.equals(other.id) || !this.title.equals(other.title) || !this.preview.equals(other.preview) || !Objects.equals(this.recentMessages, other.recentMessages) || this.colorValue != other.colorValue) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.preview.hashCode()) * 31 + this.recentMessages.hashCode()) * 31 + Integer.hashCode(this.colorValue);
    }

    public String toString() {
        return "RecentWidgetItem(id=" + this.id + ", title=" + this.title + ", preview=" + this.preview + ", recentMessages=" + this.recentMessages + ", colorValue=" + this.colorValue + ")";
    }
}
