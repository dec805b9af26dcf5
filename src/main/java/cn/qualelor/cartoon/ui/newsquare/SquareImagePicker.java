/*
 * Media grid that shows the chosen items through a PublishImageAdapter2 and opens
 * MultiImageSelectorActivity for picking. onMediaChanged launches the picker seeded with the
 * current list and asks for a result under request code 10. refreshList is the way a new selection
 * is pushed into the shared selectedMedia list and redrawn.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.qualelor.cartoon.adapter.BaseImageAdapter;
import cn.qualelor.cartoon.adapter.PublishImageAdapter2;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.LocalMedia;

public class SquareImagePicker extends MediaGridBase {

    public SquareImagePicker(Context context, FrameLayout container, int maxCount) {
        super(context, container, maxCount);
    }

    @Override
    protected void onMediaChanged(List<LocalMedia> medias) {
        // The context is cast to Activity below, so this only works when the picker was built with
        // an Activity context.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("is_extra_from_album", true);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        bundle.putSerializable("default_list", (ArrayList<?>) medias);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 10);
    }

    @Override
    protected BaseImageAdapter createAdapter() {
        return new PublishImageAdapter2(context, selectedMedia, maxCount);
    }

    public void refreshList(ArrayList<LocalMedia> localMedia) {
        // With no selection list there is nothing to update, so the call returns early.
        if (selectedMedia == null)
            return;
        if (localMedia != null) {
            selectedMedia.clear();
            selectedMedia.addAll(localMedia);
            adapter.notifyDataSetChanged();
            // Scrolls to the index equal to the new count, e.g. 3 after three items, which is one
            // past the last item.
            scrollToPosition(selectedMedia.size());
        } else {
            // A null list clears the current selection rather than being ignored.
            selectedMedia.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
