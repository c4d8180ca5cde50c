// Stand-in for Flutter's FlutterEngine: holds the DartExecutor that carries the platform channels.
package engine;

import dart.DartExecutor;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
}
