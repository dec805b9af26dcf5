/*
 * Shows or hides a full-window overlay view that follows the app's night-mode setting.
 * updateNightMode compares that setting with overlayShown and calls a show or hide method only
 * when they differ. Showing adds a View to the WindowManager either at alpha 0.5 or at 0, fading
 * in through NightFadeInHandler. Hiding removes it at once or fades out through
 * NightFadeOutHandler, which removes it at the end. The window manager, view, layout params and
 * message codes are package-private so both handlers can change them.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

public class NightModeOverlay
{
    private boolean                 nightMode;
    private Context                 context;
    WindowManager                   windowManager;
    View                            overlayView;
    WindowManager.LayoutParams      layoutParams;
    int                             fadeInWhat  = 0x01;
    int                             fadeOutWhat = 0x02;
    Handler                         fadeInHandler;
    Handler                         fadeOutHandler;
    /**
     * Set only as the last step of a successful show, so a show that throws is retried on the next
     * update.
     */
    private boolean                 overlayShown = false;
    
    public NightModeOverlay()
    {
        // Both handlers use the no-argument Handler constructor, so the overlay must be built on a
        // thread with a Looper, and the fades run on that thread.
        fadeInHandler = new NightFadeInHandler(this);
        fadeOutHandler = new NightFadeOutHandler(this);
    }

    /**
     * 根据夜间模式设置，更新夜间模式view
     * 
     * @param context
     *            context
     * @param shouldCompat
     *            是否添加半透明状态栏标志
     * @param isDay
     *            是否以渐变动画显示或隐藏
     */
    public void updateNightMode(Context context,
                                boolean shouldCompat,
                                boolean isDay)
    {
        if(context != null)
        {
            // The context is kept because the show methods read this.context to reach the window
            // service and build the view.
            this.context = context;
            nightMode = AppUtils.getAppContext(context)
                    .isNightMode();
            if(overlayShown != nightMode)
            {
	            if(nightMode)
	            {
	                if(shouldCompat)
	                {
	                    showOverlayCompat(isDay);
	                }
	                else
	                {
	                    showOverlay(isDay);
	                }
	            }
	            else
	            {
	                hideOverlay(isDay);
	            }
            }
        }
    }
    
    private void showOverlay(boolean isDay)
    {
        try
        {
            // Cancels a pending fade-out and removes its view first, so showing again during a
            // fade-out does not leave two overlay views in the window.
            dropFadingOverlay();
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    0x18,
                    PixelFormat.TRANSPARENT);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // When isDay is true, the view is added invisible and the fade-in starts 10 ms later;
            // when false, it shows at 0.5 at once.
            if(isDay)
            {
                layoutParams.alpha = 0.0f;
            }
            else
            {
                layoutParams.alpha = 0.5f;
            }
            overlayView = new View(context);
            overlayView.setBackgroundResource(R.color.night_float_color);
            
            windowManager.addView(overlayView, layoutParams);
            if(isDay)
            {
                layoutParams.alpha = 0.0f;
                fadeInHandler.sendEmptyMessageDelayed(fadeInWhat, 10);
            }
            
            overlayShown = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void dropFadingOverlay()
    {
        if(fadeOutHandler.hasMessages(fadeOutWhat))
        {
            fadeOutHandler.removeMessages(fadeOutWhat);
            if(overlayView != null && windowManager != null)
            {
                windowManager.removeViewImmediate(overlayView);
            }
            overlayView = null;
        }
    }
    
    private void showOverlayCompat(boolean isDay)
    {
        try
        {
            dropFadingOverlay();
            // Same as showOverlay except for the flags value passed to the layout params.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    0x04000018,
                    PixelFormat.TRANSPARENT);
            if(isDay)
            {
                layoutParams.alpha = 0.0f;
            }
            else
            {
                layoutParams.alpha = 0.5f;
            }
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            overlayView = new View(context);
            overlayView.setBackgroundResource(R.color.night_float_color);
            
            windowManager.addView(overlayView, layoutParams);
            if(isDay)
            {
                layoutParams.alpha = 0.0f;
                fadeInHandler.sendEmptyMessageDelayed(fadeInWhat, 10);
            }
            overlayShown = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    public void hideOverlay(boolean isDay)
    {
        try
        {
            // Nothing happens while no view is attached, and overlayShown is then left as it was.
            if(overlayView != null)
            {
                if(windowManager != null)
                {
                    // The fade-out starts from whatever alpha a partly finished fade-in reached.
                    // overlayView stays set until NightFadeOutHandler removes it, which is what
                    // dropFadingOverlay relies on.
                    if(isDay)
                    {
                        fadeInHandler.removeMessages(fadeInWhat);
                        fadeOutHandler.sendEmptyMessageDelayed(fadeOutWhat, 10);
                    }
                    else
                    {
                        // Without fading, the view is removed immediately and both references are
                        // cleared, so a later hide finds nothing to do.
                        windowManager.removeViewImmediate(overlayView);
	                    windowManager = null;
	                    overlayView = null;
                    }
                }
                overlayShown = false;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
