/*
 * Mutable pair of a numeric code and a message, with plain getters and setters and no checks.
 */
package cn.qualelor.cartoon.model;

/** The error code and text of a failed server reply (ApiResponse.toResult). */
public class ApiError {
    private int code;
    private String msg;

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
}
