/*
 * Gallery adapter for novel topics. AbstractGalleryAdapter calls bindImage for each item, and
 * bindImage casts the item to NovelTopicInfo and loads its cover.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NovelTopicAdapter
extends AbstractGalleryAdapter {
    /**
     * Scale mode 0 sets center crop; any other value leaves the view's current scale type.
     */
    protected int scaleMode;

    public NovelTopicAdapter(List<Object> list, Context context, int scaleMode) {
        super(list, context);
        this.scaleMode = scaleMode;
    }

    @Override
    protected void bindImage(SimpleDraweeView simpleDraweeView, Object object, int n) {
        NovelTopicInfo topic = (NovelTopicInfo) object;
        if (this.scaleMode == 0) {
            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A null cover leaves the image unchanged.
        if (topic.getCover() != null) {
            simpleDraweeView.setImageURI(Uri.parse(topic.getCover()));
        }
    }
}
