/*
 * Manages a grid of chosen images for a post, built on MediaGridBase with a PublishImageAdapter
 * over the selectedMedia list. Asking to change the media opens MultiImageSelectorActivity with
 * the current list. The picked images come back to the host activity as a result and are applied
 * through setSelectedImages. Removing an item also posts its position on EventBus.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.adapter.BaseImageAdapter;
import cn.qualelor.cartoon.adapter.PublishImageAdapter;
import cn.qualelor.cartoon.stats.BookIdHolder;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.LocalMedia;

import org.greenrobot.eventbus.EventBus;

public class ImageSelectorView extends MediaGridBase {
    public ImageSelectorView(Context context, FrameLayout container, int maxCount) {
        super(context, container, maxCount);
    }

    @Override
    protected BaseImageAdapter createAdapter() {
        return new PublishImageAdapter(context, selectedMedia,
                maxCount);
    }

    @Override
    protected void onMediaChanged(List<LocalMedia> media) {
        // The context must be an Activity, because it is cast to launch the picker for a result
        // with request code 10.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        intent.putExtra("is_extra_from_album", false);
        intent.putExtra("max_select_count", 3);
        intent.putExtra("select_count_mode", 1);
        // The current selection goes in under default_list; the cast requires media to be an
        // ArrayList.
        bundle.putSerializable("default_list",
                (ArrayList<LocalMedia>) media);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 10);
    }


    public void setSelectedImages(ArrayList<LocalMedia> mImageBeanList) {
        // The list is cleared and refilled in place, so it stays the same object that was handed
        // to the adapter in createAdapter. A null or empty argument just clears it.
        if (selectedMedia != null) {
            if (mImageBeanList != null && mImageBeanList.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(mImageBeanList);
            } else {
                selectedMedia.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    @Override
    public void onItemRemoved(int position) {
        super.onItemRemoved(position);
        // Subscribers receive the removed position in a BookIdHolder, so they can update their own
        // selection.
        EventBus.getDefault().post(new BookIdHolder(position));// 删除后更新选择的图片
    }
}
