/*
 * Tap handler on the tip image that restarts loading from offset 0 after a failure.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class RetryClickListener2 implements android.view.View.OnClickListener { 

    final CartoonAllCommentFragment fragment;

    @Override
    public void onClick(View view)
    {
        // Only the exact message set by RequestFailureHandler enables a retry, so tapping the
        // empty-state tip does nothing.
        if(fragment.tipText.getText().equals("\u8BF7\u70B9\u51FB\u56FE\u7247\u91CD\u65B0\u8FDB\u884C\u52A0\u8F7D"))
        {
            fragment.tipLayout.setVisibility(View.GONE);
            if(fragment.loadingDialog != null)
            {
                fragment.loadingDialog.show();
            }
            fragment.reloading = true;
            // Reset to 0 so the next successful load replaces the list.
            fragment.nextStart = 0;
            if(fragment.activity != null)
            {
                fragment.activity.loadChapterComments();
            }
            fragment.loadComments();
        }
    }

    RetryClickListener2(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
