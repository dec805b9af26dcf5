/*
 * Gson type token for List<RewardInfo>, written as a subclass so the generic type survives
 * erasure; the owner field is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.RewardInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MineRewardTypeToken extends TypeToken<List<RewardInfo>> {
    final MineLevelCallback owner;

    MineRewardTypeToken(MineLevelCallback mineLevelCallback) {
        this.owner = mineLevelCallback;
    }
}
