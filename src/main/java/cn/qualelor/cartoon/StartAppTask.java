/*
 * Runnable that shows the splash when run; the StartApp's scale animation and splash info are read
 * at run time, while the context and data object are fixed at construction.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.api.AppDataDao;

class StartAppTask implements Runnable{
    private final StartApp app;
    private final AppContext context;
    private final AppDataDao callback;

    StartAppTask(StartApp app, AppContext context, AppDataDao callback) {
        this.app = app;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        app.showSplash(app.scaleAnim, context, callback, app.splashInfo);
    }

}
