/*
 * Background thread that moves two download folders to a new root: each source is copied, and that
 * source is deleted only when its copyFolder call returns 0.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;

import java.io.File;

// Copies the old directories to the new download location and deletes the old ones on success
class CacheMigrationThread extends Thread {
    final DownloadPathSelectListener owner;
    final String sourceDir;
    final String targetDir;
    final String backupDir;

    CacheMigrationThread(DownloadPathSelectListener owner, String sourceDir, String targetDir, String backupDir) {
        this.owner = owner;
        this.sourceDir = sourceDir;
        this.targetDir = targetDir;
        this.backupDir = backupDir;
    }

    @Override
    public void run() {
        if (FileUtils.copyFolder(this.sourceDir, this.targetDir) == 0) {
            FileUtils.deleteFile(new File(this.sourceDir));
        }
        // The two moves are independent, so a failed cartoon copy does not stop the books copy;
        // the books target is read from AppSettings when run() executes, not when the thread is
        // built.
        if (FileUtils.copyFolder(this.backupDir, AppSettings.BOOKS_ROOT_DIR) == 0) {
            FileUtils.deleteFile(new File(this.backupDir));
        }
    }
}
