/*
 * Drives a CountDownTimer: each MSG_TICK either finishes the timer or calls onTick and schedules
 * the next message. All of this runs under the timer's own monitor, the lock its synchronized
 * start and cancel take, so a cancel cannot interleave with a tick.
 */
package cn.qualelor.cartoon.helper;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownTickHandler extends Handler
{
    final CountDownTimer timer;

    CountDownTickHandler(final CountDownTimer timer)
    {
        super();
        this.timer = timer;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        synchronized(timer)
        {
            if (timer.cancelled)
            {// 已经取消
                return;
            }
            final long millisLeft = timer.stopTimeInMillis
                                            - SystemClock.elapsedRealtime();
            if(millisLeft <= 0)
            {
                timer.onFinish();
            }
            else
            {
                long lastElapsedRealtime;
                lastElapsedRealtime = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);
                // Time spent inside onTick is subtracted so ticks stay aligned to the interval.
                // With a 1000 ms interval, an onTick taking 30 ms gives a delay of 970, and one
                // taking 2300 ms gives -1300, which the loop below raises to 700. With 400 ms
                // left, the next message comes after about 400 ms and calls onFinish.
                final long postHandlerTime = SystemClock.elapsedRealtime()
                        - lastElapsedRealtime;
                long delay;
                if(millisLeft < timer.countDownInterval)
                {
                    // no tick, just delay until done
                    delay = millisLeft - postHandlerTime;
                    if(delay < 0)
                        delay = 0;
                }
                else
                {
                    delay = timer.countDownInterval - postHandlerTime;
                    // onTick took more than interval to complete, skip to next interval
                    while(delay < 0)
                        delay += timer.countDownInterval;
                }
                // Uses MSG_TICK, so cancel() can remove it.
                sendMessageDelayed(obtainMessage(CountDownTimer.MSG_TICK), delay);
            }
        }
    }
}
