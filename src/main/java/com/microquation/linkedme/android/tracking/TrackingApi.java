/*
 * Static entry points for register, pay, custom-event and login statistics. Each method checks its
 * one required string with TextUtils.isEmpty, and logs and returns on null or empty input.
 * Otherwise it logs the arguments and forwards them to TrackingEvents along with the shared
 * context. setContext should be called first, since every forwarded call passes whatever context
 * is stored at that moment.
 */
package com.microquation.linkedme.android.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.microquation.linkedme.android.LinkedMe;
import com.microquation.linkedme.android.core.SdkSettings;

import org.json.JSONObject;

/**
 * 用户注册,充值,自定义事件统计接口
 */

public class TrackingApi {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private TrackingApi() {
    }

    public static void setContext(Context context) {
        TrackingApi.context = context;
    }

    /**
     * 注册事件统计接口
     *
     * @param account 账号
     */
    public static void register(String account) {
        // Null and "" both count as empty. For example, register("") only logs and forwards
        // nothing.
        if (TextUtils.isEmpty(account)) {
            SdkSettings.log(LinkedMe.TAG, "onRegister called --> 账号不能为null或者空字符串");
        } else {
            SdkSettings.log(LinkedMe.TAG, "onRegister called --> 账号为:" + account);
            TrackingEvents.trackRegister(account, context);
        }
    }

    /**
     * 用户付费事件统计接口
     *
     * @param payAccount  付款账号
     * @param orderId     订单id
     * @param orderDetail 订单详情
     * @param orderAmount 订单总额
     * @param account     账号
     */
    public static void pay(String payAccount, String orderId, JSONObject orderDetail, String orderAmount, String account) {
        // Only orderId is required; payAccount, orderDetail, orderAmount and account may be null
        // and are passed through as they are.
        if (TextUtils.isEmpty(orderId)) {
            SdkSettings.log(LinkedMe.TAG, "onPay called --> 订单id不能为null或者空字符串");
        } else {
            SdkSettings.log(LinkedMe.TAG, "onPay() called with: pay_account = [" + payAccount + "], order_id = [" + orderId + "], order_detail = [" + orderDetail + "], order_amount = [" + orderAmount + "], account = [" + account + "]");
            TrackingEvents.trackPay(payAccount, orderId, orderDetail, orderAmount, account, context);
        }
    }

    /**
     * 自定义事件统计接口
     *
     * @param pointName       自定义效果名称
     * @param pointProperties 自定义效果 多个属性
     * @param account         账号
     */
    public static void customEvent(String pointName, JSONObject pointProperties, String account) {
        // Only pointName gates the call; pointProperties and account are optional.
        if (TextUtils.isEmpty(pointName)) {
            SdkSettings.log(LinkedMe.TAG, "onCustEvent called --> 自定义效果名称不能为null或者空字符串");
        } else {
            SdkSettings.log(LinkedMe.TAG, "onCustEvent() called with: point_name = [" + pointName + "], point_properties = [" + pointProperties + "], account = [" + account + "]");
            TrackingEvents.trackCustomPoint(pointName, pointProperties, account, context);
        }
    }

    /**
     * 登录
     *
     * @param account 账号
     */
    public static void login(String account) {
        // Same check as register: an empty account logs and stops.
        if (TextUtils.isEmpty(account)) {
            SdkSettings.log(LinkedMe.TAG, "onLogin called --> 账号不能为null或者空字符串");
        } else {
            SdkSettings.log(LinkedMe.TAG, "onLogin called --> 账号为:" + account);
            TrackingEvents.trackLogin(account, context);
        }
    }

}
