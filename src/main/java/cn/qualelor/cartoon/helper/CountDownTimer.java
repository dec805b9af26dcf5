/*
 * Abstract countdown: start records an absolute stop time on the monotonic elapsedRealtime clock
 * and posts the first MSG_TICK, after which CountDownTickHandler calls onTick and onFinish. cancel
 * sets a flag that the handler checks and removes the pending tick. Subclasses supply only the two
 * callbacks.
 */
package cn.qualelor.cartoon.helper;

import android.os.SystemClock;

/**
 * 用来实现一个倒计时器
 */
public abstract class CountDownTimer
{
    /**
     * 需要倒计时的总时间
     */
    private final long millisInFuture;
    
    /**
     * 两次回调间的延迟
     */
    final long countDownInterval;
    
    /**
     * 事务需要停止的时间
     */
    long stopTimeInMillis;
    
    /**
     * 是否取消
     */
    boolean cancelled = false;
    
    static final int MSG_TICK = 1;// 下一次倒计时
    private CountDownTickHandler handler;

    /**
     * @param millisInFuture
     *            需要计时的总时间
     * @param countDownInterval
     *            隔多少毫秒返回一次事件
     */
    public CountDownTimer(long millisInFuture, long countDownInterval)
    {
        // The no-argument Handler constructor binds to the calling thread's Looper. The timer must
        // therefore be created on a thread that has one, and its callbacks run there.
        this.handler = new CountDownTickHandler(this);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
    
    /**
     * 取消计时器
     */
    public final synchronized void cancel()
    {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }
    
    /**
     * 开始计时
     *
     * @return 返回自己
     */
    public synchronized final CountDownTimer start()
    {
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously inside start, without any
        // onTick.
        if(millisInFuture <= 0)
        {// 太小，立即完成
            onFinish();
        }
        else
        {
            // 更新停止的时间为，当前事件加上需要倒计时的事件总数
            stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        }
        return this;
    }

    /**
     * 倒计时回调
     *
     * @param millisUntilFinished 剩余时间
     */
    public abstract void onTick(long millisUntilFinished);
    
    /**
     * 完成
     */
    public abstract void onFinish();
    
}
