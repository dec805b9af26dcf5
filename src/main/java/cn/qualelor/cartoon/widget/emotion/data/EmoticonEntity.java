/*
 * An immutable pair of strings; fromAssets() only calls the constructor, and SimpleCommonUtils
 * matches content against text and opens iconUri as an asset path.
 */
package cn.qualelor.cartoon.widget.emotion.data;

/**
 * A picture emoticon: where its image is and the text that stands for it.
 */
public class EmoticonEntity {
    private final String iconUri;
    private final String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public static EmoticonEntity fromAssets(String iconUri, String content) {
        return new EmoticonEntity(iconUri, content);
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
