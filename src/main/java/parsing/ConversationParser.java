/*
 * Stateless static utility whose parse builds a new list on each call, so callers may change the
 * result freely.
 */
package parsing;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a stored conversation preview into its messages: one a line, trimmed, blank lines
 * dropped.
 */
public final class ConversationParser {
    private ConversationParser() {
    }

    public static List<String> parse(String preview) {
        List<String> messages = new ArrayList<>();
        // Only \n splits lines; a \r\n ending leaves a \r that trim removes. A null preview throws
        // NullPointerException.
        for (String line : preview.split("\n")) {
            String message = line.trim();
            if (message.length() > 0) {
                messages.add(message);
            }
        }
        return messages;
    }
}
