/*
 * Fills NovelTopicinfoActivity from one TopicInfo page. The first page, at start 0, also sets the
 * topic description text and the header image, hiding each one when it is empty. Every page stores
 * its thumb in extra and its end in topicId, which TopicScrollSlideListener uses to load more.
 * onSuccess and onCancel clear the loading flag.
 */
package cn.qualelor.cartoon.ui.novel;

import android.net.Uri;
import android.view.View;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.TopicInfo;

import java.util.List;

class TopicInfoLoadCallback implements DataRequest.ResultListener {
    final NovelTopicinfoActivity activity;

    TopicInfoLoadCallback(NovelTopicinfoActivity novelTopicinfoActivity) {
        this.activity = novelTopicinfoActivity;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        this.activity.loading = false;
    }

    @Override
    public void onData(Object result, String requestUrl, int currentPosition, int totalPosition, int mPageID) {
        List<NovelDetailInfo> list = ((TopicInfo) result).getData();
        int start = ((TopicInfo) result).getStart();
        int end = ((TopicInfo) result).getEnd();
        // extra is overwritten on every page, but the header image reads it only when start is 0.
        this.activity.extra = ((TopicInfo) result).getThumb();
        String desc = ((TopicInfo) result).getDescription();
        if (start == 0) {
            if (desc == null || desc.isEmpty()) {
                this.activity.topicText.setVisibility(View.GONE);
            } else {
                this.activity.topicText.setVisibility(View.VISIBLE);
                this.activity.topicText.setText(desc);
            }
            if (this.activity.extra == null || this.activity.extra.isEmpty()) {
                this.activity.imageLayout.setVisibility(View.GONE);
            } else {
                this.activity.imageLayout.setVisibility(View.VISIBLE);
                this.activity.topicImage.setImageURI(Uri.parse(this.activity.extra));
            }
        }
        // A null or empty page leaves the list as it is, even at start 0, so earlier rows stay
        // shown.
        if (list != null && list.size() != 0) {
            if (start == 0) {
                this.activity.novelList.clear();
            }
            this.activity.novelList.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
        }
        // topicId is set even for an empty page. An end of 0 stops further loads from
        // TopicScrollSlideListener.
        this.activity.topicId = end;
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
        this.activity.loading = false;
    }
}
