/*
 * Keeps two ints, set at construction, in private fields.
 */
package cn.qualelor.cartoon.stats;

public class IntPair {
    private int first;
    private int second;
    public IntPair(int first,int second){
        this.first = first;
        this.second = second;
    }
}
