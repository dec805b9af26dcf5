/*
 * When the comment input gains focus, the emoticon panel is hidden and the emoji button shows the
 * face icon again; losing focus changes nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;

class EditFocusListener implements View.OnFocusChangeListener {
        final CommentFragment outer;

        EditFocusListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                outer.emoticonKeyboard.setVisibility(View.GONE);
                outer.emojiButton.setImageResource(R.drawable.icon_all_face);
            }
        }
    }
