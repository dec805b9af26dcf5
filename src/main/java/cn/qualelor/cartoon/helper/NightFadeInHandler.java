/*
 * Fades the night overlay in: each message raises the window alpha by 0.04 and re-posts itself 20
 * ms later until the next step would pass 0.5. Starting from 0, it stops after twelve steps at
 * about 0.48. If the overlay's view, params or window manager has been cleared, the message does
 * nothing and the chain ends.
 */
package cn.qualelor.cartoon.helper;

import android.os.Handler;
import android.os.Message;

class NightFadeInHandler extends Handler
{
    final NightModeOverlay overlay;

    NightFadeInHandler(NightModeOverlay overlay)
    {
        super();
        this.overlay = overlay;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
    	if(overlay.overlayView != null && overlay.layoutParams != null && overlay.windowManager != null )
    	{
	        float alpha = overlay.layoutParams.alpha + 0.04f;
	        if(alpha <= 0.5f)
	        {
	            overlay.layoutParams.alpha = alpha;
	            overlay.windowManager.updateViewLayout(overlay.overlayView, overlay.layoutParams);
	            overlay.fadeInHandler.sendEmptyMessageDelayed(overlay.fadeInWhat,
	                                                          20);
	        }
	        else
	        {
	            overlay.fadeInHandler.removeMessages(overlay.fadeInWhat);
	        }
    	}
    }
}
