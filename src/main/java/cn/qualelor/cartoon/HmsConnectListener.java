/*
 * Receives the result code when the HMS agent's connect attempt ends and only writes it to the
 * error log.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.common.Logger;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;

class HmsConnectListener implements ConnectHandler {

    final AppContext appContext;

    HmsConnectListener(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onConnect(int i) {
        Logger.logError("HMS connect end:" + i);
    }

}
