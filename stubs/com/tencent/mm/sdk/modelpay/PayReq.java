package com.tencent.mm.sdk.modelpay;

/** Stand-in for a WeChat pay request, with the fields that the app fills. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
