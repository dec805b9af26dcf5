/*
 * Builds a banner view inside a given parent and binds topic cover images to it, routing taps back
 * to the matching topic.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.ArrayList;
import java.util.List;

public class TopicBanner {
    Context context;
    private ArrayList<AdItem> items;
    private FlyBanner banner;
    private int position;
    private List<String> imageUrls;

    public TopicBanner(Context ct, ViewGroup parent) {
        context = ct;
        inflateBanner(parent);
    }

    /**
     * Inflates with no root and then adds the view to parent itself, so the banner is in the
     * parent as soon as this object is constructed.
     */
    private void inflateBanner(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.fly_banner, null);
        banner = (FlyBanner) view.findViewById(R.id.banner);
        parent.addView(view);
    }

    /**
     * Cover URLs are rebuilt in list order, so banner position i maps to topics.get(i) in the
     * click listener, which keeps this same list object.
     */
    public void bindTopics(final List<NovelTopicInfo> topics) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        } else {
            imageUrls.clear();
        }
        for (int i = 0; i < topics.size(); i++) {
            imageUrls.add(topics.get(i).getCover());
        }
        banner.setImagesUrl(imageUrls);
        banner.setOnItemClickListener(new TopicBannerClickListener(this, topics));
    }

}
