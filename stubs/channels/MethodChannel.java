// Stand-in for Flutter's MethodChannel: a named channel on a BinaryMessenger.
package channels;

import bridge.MethodResultSink;
import channel.MethodCallHandler;
import messaging.BinaryMessenger;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Sends a call to the Dart side; the Dart side here sends no answer back. */
    public void invokeMethod(String method, Object arguments, MethodResultSink callback) {
        messenger.send(name, new MethodCall(method, arguments));
    }
}
