package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for a Rong IM image message body: the app only tells it apart from text. */
public class ImageMessage extends MessageContent {
}
