package io.rong.imkit.emoticon;

/** Stand-in for a Rong IM kit emoticon tab. */
public interface IEmoticonTab {
}
