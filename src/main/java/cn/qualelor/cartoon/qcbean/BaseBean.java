/*
 * Generic holder for one server reply, which Gson fills by matching the private field names code,
 * msg and data, so renaming a field stops it being read.
 */
package cn.qualelor.cartoon.qcbean;

/**
 * The server's reply as Gson reads it: code 0 is success, msg the server's text, data the body.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    /**
     * T is chosen by the caller; JsonBaseBean adds paging fields around this same data.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
