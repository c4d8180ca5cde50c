// Stand-in for BinaryMessenger's reply callback as a Pigeon handler uses it.
package processing;

public interface MessageReply {
    void reply(Object reply);
}
