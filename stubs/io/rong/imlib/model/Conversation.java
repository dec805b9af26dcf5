package io.rong.imlib.model;

/**
 * Stand-in for a Rong IM conversation: one chat with a target, its latest message and unread
 * count, as the in-memory chat of RongIMClient keeps it.
 */
public class Conversation {

    /**
     * The kinds of chat. The numbers follow the app's session types: 0 is a private chat (as
     * ProfileClickListener writes it), then group, discussion and system.
     */
    public enum ConversationType {
        /**
         * The Rong IM library numbers these types differently, with PRIVATE as 1 and GROUP as 3,
         * so getValue and setValue here match only the app's own numbering, not the library's.
         */
        PRIVATE(0), GROUP(1), DISCUSSION(2), SYSTEM(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of that number, or PRIVATE for a number that names none. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final long sentTime;
    private final long receivedTime;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
                        long sentTime, long receivedTime, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
