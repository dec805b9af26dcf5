/*
 * An empty type with a no-argument constructor and no state or behavior.
 */
package cn.qualelor.cartoon.request2;

/**
 * Made by LoginHttpCallback once a login opens the main screen; it holds nothing.
 */
public class DetailCallback {
    public DetailCallback() {
    }
}
