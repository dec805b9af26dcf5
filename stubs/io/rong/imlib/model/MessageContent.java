package io.rong.imlib.model;

/** Stand-in for the Rong IM message body type (the chat service can't be had here). */
public abstract class MessageContent {
}
