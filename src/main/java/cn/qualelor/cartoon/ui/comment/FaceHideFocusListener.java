/*
 * When the reply input gains focus, hides the emoji keyboard and resets the emoji button icon;
 * losing focus changes nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class FaceHideFocusListener implements View.OnFocusChangeListener {
    final ReplyCommentFragment owner;

    FaceHideFocusListener(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            owner.emoticonKeyboard.setVisibility(View.GONE);
            owner.emojiButton.setImageResource(R.drawable.icon_all_face);
        }
    }
}
