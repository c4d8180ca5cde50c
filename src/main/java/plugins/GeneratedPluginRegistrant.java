package plugins;

import engine.FlutterEngine;

/**
 * The generated plugin registrant; a shrinker made it the base class of FileNameUtils too.
 */
public class GeneratedPluginRegistrant {
    /** No plugin class ships with this source, so there is nothing to register. */
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
