// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package channel;

import channels.MethodCall;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodChannelResult result);
}
