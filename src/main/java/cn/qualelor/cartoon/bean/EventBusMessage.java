/*
 * Combines fixed fields, set through the two-argument constructor or the setters, with a
 * per-instance string-keyed map for anything else; a reader tests hasKey before trusting getValue.
 */
package cn.qualelor.cartoon.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The event that screens post on EventBus: a code saying what happened, with its data, a text
 * and values stored under the receiving screen's name.
 */
public class EventBusMessage<T> {
    private int code;
    private T data;
    private String message;
    private int type_pay;
    /**
     * Each message builds its own map, so values stored on one instance never appear on another.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * This form leaves code and type_pay at 0 and data and message null.
     */
    public EventBusMessage() {
    }

    public EventBusMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType_pay() {
        return type_pay;
    }

    public void setType_pay(int type_pay) {
        this.type_pay = type_pay;
    }

    /**
     * Needed because getValue returns null both for an absent key and for a key stored with a null
     * value.
     */
    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    /**
     * Putting an existing key replaces its value; HashMap accepts null keys and null values.
     */
    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
