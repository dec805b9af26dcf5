/*
 * Opens the topic behind a tapped banner image, using the list captured when
 * TopicBanner.bindTopics ran.
 */
package cn.qualelor.cartoon.home;

import android.content.Intent;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.List;

class TopicBannerClickListener implements FlyBanner.OnItemClickListener {
    final TopicBanner holder;
    final List topics;

    TopicBannerClickListener(TopicBanner holder, List topics) {
        this.holder = holder;
        this.topics = topics;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the same list the image URLs were built from. Type 0 sends man_id as a
        // novel id, and any other type sends it as the URL for AdvertiseWebActivity.
        NovelTopicInfo topic = (NovelTopicInfo) topics.get(position);
        if (topic.getType() == 0) {
            CartoonApiUtils.openNovelDetail(holder.context, topic.getMan_id(), false, null);
        } else {
            Intent i = new Intent(holder.context, AdvertiseWebActivity.class);
            i.putExtra("url", topic.getMan_id());
            AppUtils.startActivity(holder.context, AdvertiseWebActivity.class, i);
        }
    }
}
