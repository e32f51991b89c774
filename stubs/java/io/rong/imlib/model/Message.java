// Stand-in for RongCloud IM's Message (an instant-messaging service, not rebuilt): a plain stand-in; a message as RongIM.deliver hands it to the receive listener.
package io.rong.imlib.model;

public class Message {

    private final Conversation.ConversationType conversationType;
    private final int messageId;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, int messageId, MessageContent content) {
        this.conversationType = conversationType;
        this.messageId = messageId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public int getMessageId() {
        return messageId;
    }

    public MessageContent getContent() {
        return content;
    }
}
