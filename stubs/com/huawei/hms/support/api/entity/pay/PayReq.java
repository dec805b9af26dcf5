package com.huawei.hms.support.api.entity.pay;

/** Stand-in for a Huawei pay request, with the fields that the app fills. */
public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public int sdkChannel;
    public String urlVer;
    public String url;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
}
