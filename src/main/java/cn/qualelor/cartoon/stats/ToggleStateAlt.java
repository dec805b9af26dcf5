/*
 * Boolean flag with a count, built three ways: with both values, with the flag alone and count 0,
 * or with nothing, giving false and 0; the flag field is also public.
 */
package cn.qualelor.cartoon.stats;

public class ToggleStateAlt {

    public ToggleStateAlt(boolean enabled){
        this.enabled = enabled;
    }

    public ToggleStateAlt(boolean enabled,int count){
        this.enabled = enabled;
        this.count = count;
    }

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;


    public ToggleStateAlt() {
    }

}
