/*
 * Label and count pair whose fields are public as well as exposed by accessors; the no-arg
 * constructor leaves label as "" and count as 0.
 */
package cn.qualelor.cartoon.stats;

public class TextCount {
    public String label = "";
    public int count = 0;
    public TextCount(String label, int count){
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

    public TextCount(){
    }
}
