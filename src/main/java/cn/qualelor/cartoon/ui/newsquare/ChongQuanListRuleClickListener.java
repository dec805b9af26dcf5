/*
 * Opens the ranking rules page. A click starts AdvertiseWebActivity with the "url" extra read from
 * the guizeurl string resource, using the held ChongQuanListActivity as both the context and the
 * launcher.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

/** 规则提示点击 */
class ChongQuanListRuleClickListener implements View.OnClickListener {

    private final ChongQuanListActivity activity;

    ChongQuanListRuleClickListener(ChongQuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity,
                AdvertiseWebActivity.class);
        intent.putExtra("url",
                this.activity.getString(R.string.guizeurl));
        this.activity.startActivity(intent);
    }
}
