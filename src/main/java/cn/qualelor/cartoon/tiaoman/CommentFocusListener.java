/*
 * Acts only when the input gains focus, writing directly into the panel and icon fields of the
 * commentBox passed in; losing focus leaves both unchanged.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;

/** 输入框焦点变化监听器：获得焦点时隐藏表情键盘并恢复表情按钮图标 */
class CommentFocusListener implements View.OnFocusChangeListener {
    final CommentBox commentBox;

    CommentFocusListener(CommentBox commentBox) {
        this.commentBox = commentBox;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            commentBox.mEmoticonKeyboard.setVisibility(View.GONE);
            commentBox.iv_emoji.setImageResource(R.drawable.comment_emjo_icon);
        }
    }
}
