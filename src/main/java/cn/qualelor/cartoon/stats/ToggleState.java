/*
 * Public boolean flag plus a private count. The one-argument constructor leaves count at 0, and
 * the no-argument one leaves them at false and 0.
 */
package cn.qualelor.cartoon.stats;

public class ToggleState {
    public ToggleState(boolean enabled){
        this.enabled = enabled;
    }

    public ToggleState(boolean enabled,int count){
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


    public ToggleState() {
    }

}
