// Stand-in for Flutter's DartExecutor and the Dart side behind it: the Dart side calls channels and receives what the platform sends.
package dart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bridge.MethodResultSink;
import channel.MethodCallHandler;
import channels.MethodCall;
import messaging.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public final BinaryMessenger binaryMessenger = this;

    /** Handlers by channel name, in the order they were set. */
    public final Map<String, MethodCallHandler> handlers = new LinkedHashMap<>();

    /** What the platform sent to the Dart side, by channel name. */
    public final Map<String, List<MethodCall>> received = new LinkedHashMap<>();

    @Override
    public void setMessageHandler(String channel, MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        received.computeIfAbsent(channel, k -> new ArrayList<>()).add(call);
    }

    /** The Dart side calls a method; the reply holds the answer once the handler gives it. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The answer to one call: a success value, an error, or notImplemented. */
    public static class Reply implements MethodResultSink {
        public boolean answered;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            answer();
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answer();
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
        }

        @Override
        public void notImplemented() {
            answer();
            notImplemented = true;
        }

        private void answer() {
            if (answered) {
                throw new IllegalStateException("Reply already submitted");
            }
            answered = true;
        }
    }
}
