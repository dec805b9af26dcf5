package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for hit time info response
 */
class HitTimeTypeToken extends TypeToken<BaseBean<HitTimeInfo>> {

    final PersonalHomeActivity activity;

    /**
     * Keeps BaseBean<HitTimeInfo> for Gson; the activity reference is only stored.
     */
    HitTimeTypeToken(PersonalHomeActivity activity) {
        super();
        this.activity = activity;
    }
}
