/*
 * Retry handler for the host's tip area, which hides the tip, shows the loading dialog and reloads
 * comments from the start.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ReloadClickListener3 implements View.OnClickListener {
    final ChapterCommentFragment3 host;

    ReloadClickListener3(ChapterCommentFragment3 host) {
        this.host = host;
    }

    public void onClick(View view) {
        // The click counts only while the tip shows the exact tap-to-reload prompt; any other tip
        // text makes the click a no-op.
        if (host.tipText.getText().equals("请点击图片重新进行加载")) {
            host.tipLayout.setVisibility(View.GONE);
            if (host.loadingDialog != null) {
                host.loadingDialog.show();
            }

            // pageStart goes back to 0 before loadComments, so the retry starts from the first
            // page and not from an earlier offset.
            host.pageStart = 0;
            host.loadComments();
        }

    }
}
