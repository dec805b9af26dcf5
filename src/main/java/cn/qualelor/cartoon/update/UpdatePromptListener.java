/*
 * Answers to UpdateChecker's update prompt. Confirming starts DownloadService with the update URL
 * and a result receiver, then shows UpdateChecker's download dialog. Cancelling or dismissing
 * clears the shared checking flag.
 */
package cn.qualelor.cartoon.update;

import android.content.Intent;
import android.os.Handler;

import cn.qualelor.cartoon.bean.Update;
import cn.qualelor.cartoon.widget.PromptDialog;

class UpdatePromptListener implements PromptDialog.OnPromptListener {
    final UpdateChecker checker;
    final Update update;
    UpdatePromptListener(UpdateChecker checker, Update update) {
        this.checker = checker;
        this.update = update;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }
    @Override
    public void confirm(PromptDialog dialog) {
        // 开始下载app
        String url = update.getUrl();
        Intent it = new Intent(checker.context.getApplicationContext(), DownloadService.class);
        it.putExtra("url", url);
        // new Handler() binds to the current thread's Looper, so the receiver's results are
        // delivered on this thread.
        it.putExtra("receiver", checker.new DownloadReceiver(new Handler()));
        checker.context.startService(it);
        checker.showDownloadDialog(100);
    }
    @Override
    public void cancel(PromptDialog dialog) {
        UpdateChecker.checking = false;
    }

    @Override
    public void dismiss(PromptDialog dialog) {
        UpdateChecker.checking = false;
    }
}
