/*
 * Fades the night overlay out by lowering the alpha by 0.04 every 20 ms. Once the next value would
 * fall below 0, it removes the view from the window and clears overlayView and windowManager.
 */
package cn.qualelor.cartoon.helper;

import android.os.Handler;
import android.os.Message;

class NightFadeOutHandler extends Handler
{
    final NightModeOverlay overlay;

    NightFadeOutHandler(NightModeOverlay overlay)
    {
        super();
        this.overlay = overlay;
    }

    @Override
    public void handleMessage(Message msg)
    {
    	if(overlay.overlayView != null && overlay.layoutParams != null && overlay.windowManager != null  )
    	{
	        float alpha = overlay.layoutParams.alpha - 0.04f;
	        // Starting from 0.5, the alpha goes 0.46, 0.42 and down to about 0.02. The next step
	        // would be negative, so the view is removed rather than set fully transparent.
	        if(alpha >= 0)
	        {
	            overlay.layoutParams.alpha = alpha;
	            overlay.windowManager.updateViewLayout(overlay.overlayView, overlay.layoutParams);
	            overlay.fadeOutHandler.sendEmptyMessageDelayed(overlay.fadeOutWhat,
	                                                           20);
	        }
	        else
	        {
	            overlay.fadeOutHandler.removeMessages(overlay.fadeOutWhat);
	            overlay.windowManager.removeViewImmediate(overlay.overlayView);
	            overlay.windowManager = null;
	            overlay.overlayView = null;
	        }
    	}
    }
}
