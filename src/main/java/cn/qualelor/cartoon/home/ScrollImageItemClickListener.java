/*
 * Opens the carousel topic a user taps: a novel detail screen for type 0, otherwise an in-app web
 * page.
 */
package cn.qualelor.cartoon.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.widget.ScrollImage;

class ScrollImageItemClickListener implements ScrollImage.OnScrollImageClick {
    final ScrollImageHolder holder;

    ScrollImageItemClickListener(ScrollImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, Object o) {
        // o is the tapped entry, and ScrollImageHolder fills the carousel with NovelTopicInfo
        // objects. The same man_id field serves as the novel id for type 0 and as the page URL for
        // any other type.
        NovelTopicInfo item = (NovelTopicInfo) o;
        if (item.getType() == 0) {
            CartoonApiUtils.openNovelDetail(holder.context, item.getMan_id(), false, null);
        } else {
            Intent intent = new Intent(holder.context, AdvertiseWebActivity.class);
            intent.putExtra("url", item.getMan_id());
            AppUtils.startActivity(holder.context, AdvertiseWebActivity.class, intent);
        }
    }
}
