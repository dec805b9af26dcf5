/*
 * Holds one int, set by the constructor and replaceable through the setter.
 */
package cn.qualelor.cartoon.stats;

public class SingleIntHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public SingleIntHolder(int value) {
        this.value = value;
    }
}
