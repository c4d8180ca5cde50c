// Stand-in for Flutter's MethodChannel.Result as handed to a handler; the object is always a bridge.MethodResultSink.
package channel;

public interface MethodChannelResult {
}
