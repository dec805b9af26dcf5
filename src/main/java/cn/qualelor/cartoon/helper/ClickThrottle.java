/*
 * Rejects repeated clicks that come too soon, using one static timestamp shared by isFastClick
 * (800 ms window) and isLongClick (1500 ms window).
 */
package cn.qualelor.cartoon.helper;

/**
 * 防止快速点击引起的问题
 *
 */
public class ClickThrottle
{
    private static long lastClickTime;
    private static final long FAST_CLICK_INTERVAL = 800;
    private static final long LONG_CLICK_INTERVAL = 1500;
    
    /**
     * 判断是否快速点击
     *
     * @return 快速点击返回true，否则返回false
     */
    public static boolean isFastClick()
    {
        long time = System.currentTimeMillis();
        // A rejected call leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. For example, after a click accepted at 0, a call at 500 returns true,
        // and one at 900 returns false and becomes the new start.
        if(time - lastClickTime < FAST_CLICK_INTERVAL)
        {// 快速点击
            return true;
        }
        lastClickTime = time;
        return false;
    }
    
    public static boolean isLongClick()
    {
        long time = System.currentTimeMillis();
        if(time - lastClickTime < LONG_CLICK_INTERVAL)
        {// 快速点击
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
