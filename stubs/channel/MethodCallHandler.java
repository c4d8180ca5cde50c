// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package channel;

import bridge.MethodResultSink;
import channels.MethodCall;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResultSink result);
}
