/*
 * Receives a splash image once it has been downloaded into the directory and file name passed to
 * FileCallBack, then records the entry through the app's api client. remove true, the re-download
 * case, updates the stored local URL; otherwise the entry is inserted. Failed downloads are
 * ignored.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.SplashImgInfo;

import java.io.File;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.FileCallBack;

class SplashImageCallback extends FileCallBack {
    final HomeDataLoader owner;
    final boolean remove;
    final SplashImgInfo info;
    SplashImageCallback(HomeDataLoader owner, String absolutePath, String s, boolean isLocal, SplashImgInfo splash) {
        super(absolutePath, s);
        this.owner = owner;
        remove = isLocal;
        info = splash;
    }

    @Override
    public void onResponse(Object f, int id) {
        saveSplash((File) f, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void saveSplash(File f, int id) {
        if (remove) {
            ((AppContext) owner.context
                    .getApplicationContext()).getApiClient()
                    .updateSplashLocalUrl(info);
        } else {
            ((AppContext) owner.context
                    .getApplicationContext()).getApiClient()
                    .insertSplashImg(info);
        }
    }
}
