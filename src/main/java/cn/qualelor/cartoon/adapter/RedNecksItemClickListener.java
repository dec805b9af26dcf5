/*
 * Opens the tapped user's personal home page. The row's user id is passed under the extra
 * targetid, through AppUtils.startActivity with the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.RedNecksRankInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class RedNecksItemClickListener implements View.OnClickListener {
    final RedNecksAdapter adapter;
    final RedNecksRankInfo.RedNecksInfo info;

    RedNecksItemClickListener(RedNecksAdapter adapter, RedNecksRankInfo.RedNecksInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                PersonalNewHomeActivity.class);
        // The id comes from the info captured at bind time and held in a final field, so the
        // listener targets the row it was set on.
        intent.putExtra("targetid", info.getUserid());
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
