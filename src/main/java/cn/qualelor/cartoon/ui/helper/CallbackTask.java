/*
 * A Task that PicUploader.uploadPictures queues on a ThreadPoolManager; its run only delegates to
 * Task.run, and it keeps a reference to the uploader.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.ui.task.Task;

class CallbackTask extends Task {
    final PicUploader owner;

    CallbackTask(PicUploader picUploader) {
        this.owner = picUploader;
    }

    @Override
    public void run() {
        super.run();
    }

}
