/*
 * Builds the JSON payload for each statistics event and hands it to LinkedMe's trackEvent, along
 * with an event key from ParamKeys.TrackingEvent and the caller's context. Fields are added with
 * putOpt, which leaves out any key whose value is null, so omitted optional arguments are absent
 * from the payload. A JSONException during building is printed and trackEvent is not called,
 * because trackEvent is the last statement in each try block.
 */
package com.microquation.linkedme.android.tracking;

import android.content.Context;

import com.microquation.linkedme.android.LinkedMe;
import com.microquation.linkedme.android.util.ParamKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件
 */

class TrackingEvents {
    private TrackingEvents() {
    }

    /**
     * 注册事件统计
     *
     * @param account 账号
     */
    static void trackRegister(String account, Context context) {
        JSONObject prot = new JSONObject();
        try {
            // Account is the only field, so a null account yields an empty payload.
            prot.putOpt(ParamKeys.CommonParam.ACCOUNT.getKey(), account);
            LinkedMe.getInstance().trackEvent(ParamKeys.TrackingEvent.TrackingRegister.getKey(), prot, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 付费事件统计
     *
     * @param payAccount  付费账号
     * @param orderId     订单id
     * @param orderDetail 订单详情
     * @param orderAmount 总价
     * @param account     用户账号
     */
    static void trackPay(String payAccount, String orderId, JSONObject orderDetail, String orderAmount, String account, Context context) {
        JSONObject prot = new JSONObject();
        try {
            prot.putOpt(ParamKeys.PayParam.PAY_ACCOUNT.getKey(), payAccount);
            prot.putOpt(ParamKeys.PayParam.ORDER_ID.getKey(), orderId);
            // orderDetail is nested as a JSON object rather than flattened. Example: trackPay("a",
            // "o1", null, "9.9", null) produces only the pay account, order id and amount keys.
            prot.putOpt(ParamKeys.PayParam.ORDER_DETAIL.getKey(), orderDetail);
            prot.putOpt(ParamKeys.PayParam.ORDER_AMOUNT.getKey(), orderAmount);
            prot.putOpt(ParamKeys.CommonParam.ACCOUNT.getKey(), account);
            LinkedMe.getInstance().trackEvent(ParamKeys.TrackingEvent.TrackingPay.getKey(), prot, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件统计
     *
     * @param pointName       自定义点名称
     * @param pointProperties 自定义属性
     * @param account         账号
     */
    static void trackCustomPoint(String pointName, JSONObject pointProperties, String account, Context context) {
        JSONObject prot = new JSONObject();
        try {
            prot.putOpt(ParamKeys.CustomPointParam.POINT_NAME.getKey(), pointName);
            // Properties are nested under one key. The account key comes from CommonParam, shared
            // with the other events.
            prot.putOpt(ParamKeys.CustomPointParam.POINT_PROPERTIES.getKey(), pointProperties);
            prot.putOpt(ParamKeys.CommonParam.ACCOUNT.getKey(), account);
            LinkedMe.getInstance().trackEvent(ParamKeys.TrackingEvent.TrackingCustomPoint.getKey(), prot, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录统计
     *
     * @param account 账号
     */
    static void trackLogin(String account, Context context) {
        JSONObject prot = new JSONObject();
        try {
            prot.putOpt(ParamKeys.CommonParam.ACCOUNT.getKey(), account);
            // Login uses the same payload shape as register and differs only in the event key.
            LinkedMe.getInstance().trackEvent(ParamKeys.TrackingEvent.TrackingLogin.getKey(), prot, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
