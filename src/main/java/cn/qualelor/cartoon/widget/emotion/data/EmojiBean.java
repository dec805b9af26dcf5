/*
 * Pairs an icon resource id with its emoji or label text in two public fields.
 */
package cn.qualelor.cartoon.widget.emotion.data;

public class EmojiBean {
    public int icon;
    public String emojiString;

    public EmojiBean(int icon,String emojiString) {
        this.icon = icon;
        this.emojiString = emojiString;
    }
}
