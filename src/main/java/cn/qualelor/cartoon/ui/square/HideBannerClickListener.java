/*
 * On click, hides the clicked banner view at once and records the closing through AppConfig's
 * saveBannerClosed, using the editor activity as the context.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppConfig;

class HideBannerClickListener implements View.OnClickListener {
    final EditorMainActivity activity;

    HideBannerClickListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        AppConfig.getInstance((Context) activity).saveBannerClosed();
    }
}
