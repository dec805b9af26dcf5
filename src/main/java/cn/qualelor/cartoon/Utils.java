/*
 * Holds an empty static noop method and a one-method Callback2 interface for completion callbacks.
 */
package cn.qualelor.cartoon;

public class Utils {

    public static void  noop() {
        // noop
    }

    public interface  Callback2  {
        void onDone();
    }
}
