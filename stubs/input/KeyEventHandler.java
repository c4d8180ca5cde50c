// Stand-in for the key-event channel's response handler: records whether each event was handled.
package input;

import java.util.ArrayList;
import java.util.List;

public class KeyEventHandler {
    public final List<Boolean> events = new ArrayList<>();

    public void onKeyEvent(boolean handled) {
        events.add(handled);
    }
}
