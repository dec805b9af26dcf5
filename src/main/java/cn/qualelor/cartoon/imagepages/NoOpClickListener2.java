/*
 * A click listener whose onClick does nothing; it keeps a reference to the activity but never uses
 * it.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final ImagePagerActivity activity;

    NoOpClickListener2(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
