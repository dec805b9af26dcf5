/*
 * Holds one boolean set at construction; the field is public, so it can also be written directly.
 */
package cn.qualelor.cartoon.stats;

public class BoolFlag {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
