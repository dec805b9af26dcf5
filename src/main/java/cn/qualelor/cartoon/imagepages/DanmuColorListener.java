/*
 * Maps the six color buttons to danmaku color indexes 0 to 5 and tints the portrait danmaku input
 * with the matching color resource, so the typed text shows the chosen color. A click from any
 * other view id matches no case and changes nothing.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.R;

/**
 * Provides danmaku color selection click listener implementation.
 */
/* package */ class DanmuColorListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DanmuColorListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index follows button order and the tint uses that same button's color; only
        // danmaEdit is tinted, and the landscape input keeps its color.
        switch (v.getId()) {
            case R.id.color_btn1:
                activity.setDanmaIndex(0);
                activity.danmaEdit.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            case R.id.color_btn2:
                activity.setDanmaIndex(1);
                activity.danmaEdit.setTextColor(activity.getResources().getColor(R.color.blue_danmu));
                break;
            case R.id.color_btn3:
                activity.setDanmaIndex(2);
                activity.danmaEdit.setTextColor(activity.getResources().getColor(R.color.gree_danmu));
                break;
            case R.id.color_btn4:
                activity.setDanmaIndex(3);
                activity.danmaEdit.setTextColor(activity.getResources().getColor(R.color.yellow_danmu));
                break;
            case R.id.color_btn5:
                activity.setDanmaIndex(4);
                activity.danmaEdit.setTextColor(activity.getResources().getColor(R.color.red_danmu));
                break;
            case R.id.color_btn6:
                activity.setDanmaIndex(5);
                activity.danmaEdit.setTextColor(activity.getResources().getColor(R.color.pink_danmu));
                break;
        }
    }
}
