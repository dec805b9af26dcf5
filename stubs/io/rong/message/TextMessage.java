package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for a Rong IM text message body. */
public class TextMessage extends MessageContent {

    /**
     * Keeps no extra, unlike the kit's.
     */
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }
}
