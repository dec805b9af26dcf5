package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.hitTimeInfo;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for hit time info response
 */
class HitTimeTypeToken extends TypeToken<BaseBean<hitTimeInfo>> {

    final PersonalHomeActivity activity;

    /**
     * Keeps BaseBean<hitTimeInfo> for Gson; the activity reference is only stored.
     */
    HitTimeTypeToken(PersonalHomeActivity activity) {
        super();
        this.activity = activity;
    }
}
