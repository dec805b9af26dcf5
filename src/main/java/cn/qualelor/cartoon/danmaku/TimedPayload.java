/*
 * Wraps a payload with its creation time, which MessageHandler compares against startTime.
 */
package cn.qualelor.cartoon.danmaku;

public class TimedPayload<T> {
    public long timestamp;

    public T payload;

    public TimedPayload(T obj) {
        timestamp = System.currentTimeMillis();
        payload = obj;
    }
}
