/*
 * Image grid for the report screen, built on MediaGridBase, that keeps the chosen media in the
 * inherited selectedMedia list. A change to the selection launches the multi-image picker for
 * result, passing the current list as its default. replaceImages swaps the list contents in place
 * and refreshes the adapter. Removing an item also posts the removed index on the default
 * EventBus.
 */
package cn.qualelor.cartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.qualelor.cartoon.adapter.BaseImageAdapter;
import cn.qualelor.cartoon.adapter.ImageSelectAdapter;
import cn.qualelor.cartoon.stats.BookIdHolder;
import cn.qualelor.cartoon.ui.newsquare.MediaGridBase;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.LocalMedia;

import org.greenrobot.eventbus.EventBus;

public class ReportImageSelectorView extends MediaGridBase {
    public ReportImageSelectorView(Context context, FrameLayout holder, int maxCount) {

        super(context, holder, maxCount);
    }

    @Override
    public void onItemRemoved(int index) {
        // The base class handles the removal first, then subscribers receive a BookIdHolder
        // carrying the removed index.
        super.onItemRemoved(index);
        EventBus.getDefault().post(new BookIdHolder(index));
    }

    @Override
    protected void onMediaChanged(List<LocalMedia> selectedMedia) {
        Intent i = new Intent(context, MultiImageSelectorActivity.class);
        Bundle bundle = new Bundle();

        i.putExtra("show_camera", true);
        i.putExtra("is_extra_from_album", false);
        i.putExtra("max_select_count", maxCount);
        i.putExtra("select_count_mode", 1);
        i.putExtra("extra_load_gif", false);
        // The cast lets the list be stored as Serializable, so selectedMedia must be an ArrayList
        // at runtime or this throws ClassCastException.
        bundle.putSerializable("default_list", (ArrayList<LocalMedia>) selectedMedia);
        i.putExtras(bundle);
        ((Activity) context).startActivityForResult(i, 10);
    }

    @Override
    protected BaseImageAdapter createAdapter() {
        return new ImageSelectAdapter(context, selectedMedia, maxCount);
    }

    public void replaceImages(ArrayList<LocalMedia> fileList) {
        // A null selectedMedia leaves everything unchanged but the adapter is still notified; a
        // null or empty fileList clears the selection.
        if (null != selectedMedia) {
            if (null != fileList && fileList.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(fileList);
            } else {
                selectedMedia.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
