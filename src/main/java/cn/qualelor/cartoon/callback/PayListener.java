/*
 * Delivers a payment outcome as an int code plus PayData.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.PayData;

/**
 * 支付回调
 */
public interface PayListener {
    
    public void  onPay(int code,PayData data);

}
