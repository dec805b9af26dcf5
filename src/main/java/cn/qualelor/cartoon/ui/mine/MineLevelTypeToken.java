/*
 * Gson type token for List<MIneLevel>, written as a subclass so the generic type survives erasure;
 * the owner field is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MIneLevel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MineLevelTypeToken extends TypeToken<List<MIneLevel>> {
    final MineLevelCallback owner;

    MineLevelTypeToken(MineLevelCallback mineLevelCallback) {
        this.owner = mineLevelCallback;
    }
}
