package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;

class RechargeCallback extends com.d.a.a.a.l {
    final FragmentMineNew fragment;

    RechargeCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void a(com.d.a.a.b.d_2 request) {
    }

    @Override
    public void a(Object response, com.d.a.a.b.d_2 request) {
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 request) {
    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 request) {
    }

    @Override
    public void a(boolean cache, com.d.a.a.b.d_2 request) {
    }

    /**
     * Stores non-empty recharge data per user under "getrecharge"+userId and renders it. Always
     * returns null, whatever the response.
     */
    @Override
    protected com.d.a.a.b.f a(String mEntity, com.d.a.a.b.f result)
            throws Exception {
        com.d.a.a.b.f mResult = null;
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(mEntity, "code");
        if (code == 0) {
            String getrecharge = jsonUtils.getStringValue(mEntity, "data");
            if (!TextUtils.isEmpty(getrecharge)) {
                fragment.prefsCache.putString("getrecharge"
                        + fragment.appContext.getUserId(), getrecharge);
                fragment.showRecharge(jsonUtils, getrecharge);
            }
        }
        return mResult;
    }
}
