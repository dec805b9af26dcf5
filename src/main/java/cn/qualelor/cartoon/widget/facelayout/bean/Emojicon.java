/*
 * Holds one emoticon of the keyboard, backed either by a drawable id from the public constructor
 * or by an asset URI from fromAssets, with its inserted text fixed at construction.
 */
package cn.qualelor.cartoon.widget.facelayout.bean;

/**
 * One emoticon of the comment keyboard: its picture (a drawable id, or an asset URI) and the text
 * it inserts.
 */
public class Emojicon {
    /**
     * Set only by the public constructor; stays 0 for an emoticon made by fromAssets.
     */
    private int icon;
    /**
     * Set only through fromAssets; null for an emoticon built from a drawable id.
     */
    private String iconUri;
    private final String emoji;

    public Emojicon(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    private Emojicon(String iconUri, String emoji) {
        this.iconUri = iconUri;
        this.emoji = emoji;
    }

    public static Emojicon fromAssets(String iconUri, String emoji) {
        return new Emojicon(iconUri, emoji);
    }

    public int getIcon() {
        return icon;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getEmoji() {
        return emoji;
    }
}
