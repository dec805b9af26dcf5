/*
 * Opens the ranking rules page from ChongQuanRankDetialActivity by starting AdvertiseWebActivity
 * with the "url" extra taken from the guizeurl string resource.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

class RankDetailRuleClickListener implements View.OnClickListener {

    private final ChongQuanRankDetialActivity activity;

    RankDetailRuleClickListener(ChongQuanRankDetialActivity activity) {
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
