// Stand-in for RongCloud IM's Conversation (an instant-messaging service, not rebuilt): a plain stand-in; only the conversation types the app tells apart.
package io.rong.imlib.model;

public class Conversation {

    /**
     * getValue differs from the SDK, where CUSTOMER_SERVICE is 5 and SYSTEM is 6.
     */
    public enum ConversationType {
        PRIVATE(1),
        SYSTEM(2),
        CUSTOMER_SERVICE(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
