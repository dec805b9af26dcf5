/*
 * Holds one String; the field is package-private, so classes in this package can read it directly.
 */
package cn.qualelor.cartoon.stats;

public class StringHolder {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public StringHolder(String text){
        this.text = text;
    }
}
