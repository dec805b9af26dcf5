/*
 * A label with a count: the fields start as "" and 0, which the no-arg constructor keeps and the
 * two-arg one replaces.
 */
package cn.qualelor.cartoon.stats;

public class TextCountPair {
    public String label = "";
    public int count = 0;

    public TextCountPair(String label,int count) {
        this.label = label;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TextCountPair() {
    }
}
