/*
 * A single callback; item is typed Object, so its class must be checked before it is cast.
 */
package cn.qualelor.cartoon.widget.emotion.listener;

/**
 * Told of a tap on an emoji (an EmojiBean) or a picture emoticon (an EmoticonEntity, with type
 * AppConstants.EMOTICON_TYPE_ENTITY).
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object item, int actionType);
}
