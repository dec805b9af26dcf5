/*
 * When the watched view gains focus, this hides the emoticon keyboard and resets the emoji button
 * to its face icon; losing focus changes nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.R;

class FocusChangeListener implements View.OnFocusChangeListener {
    final SquareDetailNewActivity activity;

    FocusChangeListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            this.activity.emoticonKeyboard.setVisibility(View.GONE);
            this.activity.emojiButton.setImageResource(R.drawable.icon_all_face);
        }

    }
}
