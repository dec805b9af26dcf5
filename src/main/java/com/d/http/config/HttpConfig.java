package com.d.http.config;

/**
 * Default HTTP settings.
 *
 */
public class HttpConfig {

    /**
     * 连接超时间
     */
    public static int CONNECT_TIMEOUT = 5000;

    /**
     * 读超时间
     */
    public static int READ_TIMEOUT = 5000;

    /**
     * 重试次数
     */
    public static int RETRY_COUNT = 3;

    /**
     * 编码
     */
    public static String ENCODING = "UTF-8";

}
