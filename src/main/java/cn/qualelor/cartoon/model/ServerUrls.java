/*
 * Holds the payment service endpoints, built at class load from UrlConfig.payHost. Both an http
 * and an https base are built, but BASE_URL, and so every endpoint, uses the https one.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class ServerUrls implements Serializable {

    public static final String PREFIX_HTTP = "http://";
    public static final String PREFIX_HTTPS = "https://";
    public static final String PATH_SEPARATOR = "/";

    public static String HOST = UrlConfig.payHost;
    /**
     * Computed once at load; later changes to HOST do not update either base or any endpoint.
     */
    public static String BASE_URL_HTTP = PREFIX_HTTP + HOST + PATH_SEPARATOR;
    public static String BASE_URL_HTTPS = PREFIX_HTTPS + HOST + PATH_SEPARATOR;
    public static String BASE_URL = BASE_URL_HTTPS;

    // 发起支付预处理
    public static String PREPARE_PAY_URL = BASE_URL + "app/?c=Pay&a=prepare_pay";
    // 确认支付完成
    public static String CONFIRM_PAY_URL = BASE_URL + "app/?c=Pay&a=confirm_pay";
    /**
     * The c value carries an extra path segment before Pay, so this request goes to a different
     * controller than CONFIRM_PAY_URL even though the action is the same.
     */
    public static String CONFIRM_PAY_V3_URL = BASE_URL + "app/?c=V3_1_0/Pay&a=confirm_pay";
    // 完成购买
    public static String BUY_END_URL = BASE_URL + "app/?c=Pay&a=buy_end";
    // 查询购买结果
    public static String BUY_RESULT_URL = BASE_URL + "app/?c=PayMc&a=get_buy_result";


}
