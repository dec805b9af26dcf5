/*
 * Shows a boy or girl avatar after a sex choice, holds it briefly, then shrinks and fades it and
 * closes itself. showSex starts the first animation, and ChoiceAnimationListener starts
 * playDismissAnimation when it ends. ScaleEndListener and AlphaEndListener both call
 * dismissIfShowing when the closing animations end. dismissIfShowing is the one exit path, shared
 * with the Back key, and tells the MessageListener once.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.MessageListener;
import cn.qualelor.cartoon.ui.base.BaseDialog;

/**
 * 选择性别后显示头像动画的提示框
 */
public class SexChoiceDialog extends BaseDialog {

    private ImageView imageView;

    private MessageListener callback;

    public SexChoiceDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.zp_sex_chessone_dialog);
        this.setCanceledOnTouchOutside(false);
        findViews();
    }

    public void setCallback(MessageListener callback) {
        this.callback = callback;
    }

    private void findViews() {

        imageView = (ImageView) findViewById(R.id.imageview);

    }

    public void showSex(int sex) {
        // Only sex == 1 selects the boy picture; any other value, such as 0 or 2, shows the girl
        // picture.
        if (sex == 1) {
            imageView.setBackgroundResource(R.mipmap.zp_head_boy);
        } else {
            imageView.setBackgroundResource(R.mipmap.zp_head_girl);

        }

        // Scale stays at 1.0, so the avatar sits at full size; with one reversed repeat of 500 ms,
        // the animation ends after about 1000 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(500);
        imageView.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new ChoiceAnimationListener(this));
    }

    private AnimationSet setAnim;
    private AlphaAnimation alphaAnim;
    private ScaleAnimation scaleAnim;

    /**
     * The scale, alpha and set objects are kept in fields and reused on later calls. Both run 300
     * ms together: scale 1.0 to 0.2 about the center and alpha 1.0 to 0.0.
     */
    public void playDismissAnimation() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnim.setDuration(300);
        scaleAnim.setFillAfter(true);
        scaleAnim.setAnimationListener(new ScaleEndListener(this));

        if (alphaAnim == null) {
            alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnim.setDuration(300);
        alphaAnim.setFillAfter(true);
        alphaAnim.setAnimationListener(new AlphaEndListener(this));

        if (setAnim == null) {
            // false: each child keeps its own interpolator rather than sharing the set's.
            setAnim = new AnimationSet(false);
        }
        setAnim.setFillAfter(false);
        setAnim.addAnimation(scaleAnim);
        setAnim.addAnimation(alphaAnim);


        imageView.startAnimation(setAnim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissIfShowing();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void dismissIfShowing() {
        // The isShowing guard makes dismissal and the onMessage("") call happen once, even though
        // two animation ends and the Back key can all reach here.
        if (isShowing()) {
            dismiss();
            if (callback != null) {
                callback.onMessage("");
            }
        }
    }
}
