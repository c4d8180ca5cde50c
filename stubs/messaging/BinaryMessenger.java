// Stand-in for Flutter's BinaryMessenger: carries method calls between the platform and the Dart side (no codec).
package messaging;

import channel.MethodCallHandler;
import channels.MethodCall;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodCallHandler handler);

    void send(String channel, MethodCall call);
}
