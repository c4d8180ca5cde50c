// Stand-in for BinaryMessenger.MessageHandler as a Pigeon handler sees it: a message and its reply.
package messaging;

import processing.MessageReply;

public interface MessageSink {
    void onMessage(Object message, MessageReply reply);
}
