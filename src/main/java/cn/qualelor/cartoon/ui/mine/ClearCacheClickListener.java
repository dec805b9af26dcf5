/*
 * Click handler that clears every cache layer reachable from the settings screen: the Fresco
 * pipeline caches, the app image loader caches, files removed by UmengHelper, the API data and id
 * caches, and the SD cache and books cache folders.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.api.IdCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.umeng.UmengHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.io.File;

class ClearCacheClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    ClearCacheClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearDiskCaches();
        AppContext appContext = AppUtils.getAppContext(this.activity);
        AppContext.resetCache(this.activity);
        appContext.getImageLoader().clearMemoryCache();
        appContext.getImageLoader().clearDiskCache();
        UmengHelper.deleteDownloadedFile(this.activity);
        // DataCache and IdCache are cleared through the api client before the client's own cache
        // is cleared.
        DataCache.deleteAllCache(appContext.getApiClient());
        IdCache.deleteAllCache(appContext.getApiClient());
        appContext.getApiClient().clearCache();
        File file = new File(AppSettings.SD_CACHE_DIR);
        // Each folder is deleted only when it exists, so a second clear in a row skips both
        // directory deletions.
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        File file2 = new File(AppSettings.BOOKS_CACHE_DIR);
        if (file2.exists()) {
            FileUtils.deleteFile(file2);
        }
        // The toast is shown once every step has returned; no step's result is checked.
        AppUtils.showToast(this.activity, "清理缓存成功");
    }
}
