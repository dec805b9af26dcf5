/*
 * Turns a JSON response body into an ApiResponse that holds the server's code and message, and
 * keeps the parsed JSONObject so the caller can read the data node. parseResponse drives the flow:
 * a new ResponseParser creates a fresh ApiResponse and parses the text, then the static method
 * copies the code and msg keys into that response. A missing body or key leaves the defaults,
 * CODE_UNKNOWN and "unknown". Malformed JSON or a value of the wrong type is rethrown as
 * ApiException. toResult copies the code and message into an ApiError for callers that report
 * failures.
 */
package cn.qualelor.cartoon.model;

import android.util.Log;

import cn.qualelor.cartoon.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 接口返回入口类，从json字符串解析成java对象
 */
public class ApiResponse {

    public static final int CODE_UNKNOWN = -1;// 未知错误
    public static final int CODE_OK = 0;// OK
    public static final int CODE_FAILED = 1;// failed
    public static final int CODE_DENIED = 2;
    public static final int CODE_EXPIRED = 3;
    public static final int CODE_LIMITED = 4;
    public static final int CODE_BUSY = 5;
    public static final int CODE_RETRY = 6;
    public static final int CODE_PENDING = 7;

    public static final String KEY_CODE = "code";// 返回码字段key
    public static final String KEY_MSG = "msg";// 消息字段key
    public static final String KEY_DATA = "data";// 数据字段key

    /**
     * Package-private and 0 by default, which equals CODE_OK. parseResponse always overwrites it,
     * using CODE_UNKNOWN when no code is present.
     */
    int code;// 返回码
    private String msg = "unknown";// 消息

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 判断是否为请求成功
     *
     * @return 返回值类型为: boolean
     */
    public boolean isSuccess() {
        // Only 0 counts as success. Every other value fails, including CODE_UNKNOWN, which a
        // missing code produces.
        return code == CODE_OK;
    }

    /**
     * 设置返回值
     *
     * @param code void
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 返回值
     *
     * @return 返回值类型为: int
     */
    public int getCode() {
        return code;
    }

    /**
     * 转换成返回结果
     *
     * @return 返回值类型为: ApiError
     */
    public ApiError toResult() {
        ApiError ret = new ApiError();
        ret.setCode(code);
        ret.setMsg(msg);
        return ret;
    }

    /**
     * 从json中解析出响应内容
     *
     * @param text json字符串
     * @return 返回值类型为: ResponseParser
     * @throws ApiException 解析异常
     */
    public static ResponseParser parseResponse(String text) throws ApiException {
        // parse must run before getResponse, because parse is what creates the ApiResponse. A new
        // parser on each call means no two calls share a response.
        ResponseParser parser = new ResponseParser();
        parser.parse(text);

        ApiResponse response = parser.getResponse();

        try {
            JSONObject object = parser.getJson();

            int code = CODE_UNKNOWN;
            // Null text leaves the object null. An absent key and an explicit JSON null both give
            // CODE_UNKNOWN. A numeric string such as "5" is coerced to 5, while "abc" makes getInt
            // throw and lands in the catch.
            if (object != null && !object.isNull(KEY_CODE)) {
                code = object.getInt(KEY_CODE);
            }
            response.setCode(code);
            Log.d("json", "code:" + code);

            if (object != null && !object.isNull(KEY_MSG)) {
                String msg = object.getString(KEY_MSG);
                response.setMsg(msg);
                Log.d("json", "msg:" + msg);
            }
        } catch (JSONException e) {
            // The raw text is logged before the conversion so the failing body can be inspected.
            // Callers only ever see the ApiException, not the JSONException.
            Log.e("json", text);
            e.printStackTrace();
            ApiException exception = ApiException.fromJsonError(e);
            throw exception;
        }
        return parser;
    }

    /**
     * 响应解析器,返回响应数据和data节点对象
     */
    public static class ResponseParser {
        private ApiResponse response;// 返回对象
        private JSONObject json;//json对象

        /**
         * 解析json数据
         *
         * @param text json字符串 void
         * @throws ApiException
         */
        public void parse(String text) throws ApiException {
            // The response is created first, so it already exists when parseJson throws or the
            // text is null.
            this.createResponse();
            this.parseJson(text);
        }

        /**
         * 重置成员变量
         *
         * void
         */
        public void reset() {
            // After this, getResponse and getJson return null until parse runs again.
            this.response = null;
            this.json = null;
        }

        /**
         * 构造返回值
         *
         * @return 返回值类型为: ApiResponse
         */
        private ApiResponse createResponse() {

            this.response = new ApiResponse();
            return this.getResponse();
        }

        /**
         * 调用该方法获得解析后的数据.
         *
         * @return 返回值类型为: ApiResponse
         */
        public ApiResponse getResponse() {
            return response;
        }

        /**
         * 解析json对象
         *
         * @param text void
         * @throws ApiException
         */
        private JSONObject parseJson(String text) throws ApiException {
            // Null text raises no error and is not parsed. On a fresh parser getJson then stays
            // null, which parseResponse maps to CODE_UNKNOWN.
            if (text != null) {
                try {
                    this.json = new JSONObject(text);
                } catch (JSONException e) {
                    ApiException exception = ApiException.fromJsonError(e);
                    throw exception;
                }
            }
            return this.getJson();
        }

        /**
         * 获取json 对象
         *
         * @return 返回值类型为: JSONObject
         */
        public JSONObject getJson() {
            return json;
        }
    }
}
