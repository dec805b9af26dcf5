/*
 * On a message from the sex choice dialog, makes the CircleAnimator's avatar clickable again, sets
 * its boy or girl image and slides it in from one full width to the left over 400 ms.
 */
package cn.qualelor.cartoon.request2;

import android.view.animation.TranslateAnimation;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.MessageListener;

class AvatarSlideCallback implements MessageListener {

    final AvatarAnimationListener parent;
    AvatarSlideCallback(AvatarAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String message) {
        if (parent.parent.avatar != null) {
            parent.parent.avatar.setClickable(true);
            // Sex 1 picks the boy image; any other value picks the girl image.
            parent.parent.avatar.setBackgroundResource(parent.sex==1?R.mipmap.zp_boy:R.mipmap.zp_girl2);
            TranslateAnimation ta = new TranslateAnimation(-parent.parent.avatar.getWidth(), 0, 0, 0);
            ta.setFillAfter(true);
            ta.setDuration(400);
            parent.parent.avatar.startAnimation(ta);
        }
    }
}
