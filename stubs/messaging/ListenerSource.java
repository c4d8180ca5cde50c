// Stand-in for BasicMessageChannel.Reply: receives the Dart side's reply message.
package messaging;

public interface ListenerSource {
    void onPigeonMessage(Object message);
}
