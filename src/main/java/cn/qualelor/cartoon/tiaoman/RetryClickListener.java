/*
 * Reloads the comment list from the first page after a failed load, when the tip area is tapped.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener for reloading comments when tip text shows 请点击图片重新进行加载.
 */
class RetryClickListener implements View.OnClickListener {
    private final ChapterCommentFragment2 fragment;

    RetryClickListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Other tip texts ignore the tap. Only this exact reload message hides the tip and starts
        // a reload.
        if (fragment.tipText.getText().toString().equals("请点击图片重新进行加载")) {
            fragment.tipLayout.setVisibility(View.GONE);
            if (fragment.loadingDialog != null)
                fragment.loadingDialog.show();
            fragment.pageStart = 0;
            fragment.loadCommentList();
        }
    }
}
