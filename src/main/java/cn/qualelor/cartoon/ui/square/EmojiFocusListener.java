/*
 * When the comment input gains focus, it hides the emoticon keyboard and restores the face icon on
 * the emoji button. Losing focus changes nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.R;

class EmojiFocusListener implements View.OnFocusChangeListener {
    final SquareCommentDetailsActivity activity;

    EmojiFocusListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.emoticonKeyboard.setVisibility(View.GONE);
            activity.emojiButton.setImageResource(R.drawable.icon_all_face);
        }
    }
}
