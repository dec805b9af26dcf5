/*
 * Extends the apps panel with a single image entry that switches between an app grid and an image
 * selection panel, and keeps the chosen images in mImgPaths. Clicking the entry swaps the grid for
 * the panel; picker results or a list passed to onCardImg replace mImgPaths, go to the
 * ImageSelectorView and update the count indicator. checkImg and changeImgNum copy that count onto
 * a caller's send button and the grid entry's badge.
 */
package cn.qualelor.cartoon.widget.emotion.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.newsquare.ImageSelectorView;
import cn.qualelor.cartoon.widget.emotion.adapter.ChattingAppsAdapter;
import cn.qualelor.cartoon.widget.emotion.data.AppBean;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.LocalMedia;

public class SimpleUserDefAppsGridView extends SimpleAppsGridView implements
        AdapterView.OnItemClickListener
{

    private TextView tv_indicator;
    private ChattingAppsAdapter adapter;
    private GridView gv_apps;
    private ArrayList<AppBean> mAppBeanList;
    private LinearLayout ll_select_img;
    private ImageSelectorView imgHolder;
    /**
     * Current selection; picker results and onCardImg replace it outright, so it may be null after
     * those calls.
     */
    private ArrayList<LocalMedia> mImgPaths;
    private FrameLayout fl_imgHolder;

    public SimpleUserDefAppsGridView(Context context)
    {
        super(context);
    }

    public SimpleUserDefAppsGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Runs from the parent constructor before this class's constructor body, so the fields are
     * still null and the null checks create the list and holder on that first call.
     */
    @Override
    protected void init()
    {
        if (mImgPaths == null)
        {
            mImgPaths = new ArrayList<LocalMedia>();
        }
        gv_apps = (GridView) view.findViewById(R.id.gv_apps);
        gv_apps.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tv_indicator = (TextView) view.findViewById(R.id.tv_indicator);
        // Safe to format here because the parent constructor sets mContext before calling init.
        setImgSizeText(0);
        mAppBeanList = new ArrayList<AppBean>();
        mAppBeanList.add(new AppBean(R.mipmap.icon_comment_send_img, "图片"));
        adapter = new ChattingAppsAdapter(getContext(), mAppBeanList);
        gv_apps.setAdapter(adapter);
        gv_apps.setOnItemClickListener(this);
        initImgHolder();
    }

    private void initImgHolder()
    {
        ll_select_img = (LinearLayout) view.findViewById(R.id.ll_select_img);
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.fl_imgHolder);
        if (imgHolder == null)
        {
            imgHolder = new ImageSelectorView(getContext(), layout, 3);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The grid holds one entry, so position 0 is the image entry; clicking it swaps the grid
        // for the selection panel.
        if (position == 0)
        {
            if (gv_apps.getVisibility() == View.VISIBLE)
                gv_apps.setVisibility(View.GONE);
            if (ll_select_img.getVisibility() == View.GONE)
                ll_select_img.setVisibility(View.VISIBLE);
        }
    }

    public void onActivityResult(int requestCode, Intent data)
    {
        int result = 0;
        // Code 10 is the one toAlbum uses; a non-empty result is shown and counted, while an empty
        // or missing one still keeps the panel open but empties the holder.
        if (requestCode == 10)
        {
            if (imgHolder != null)
            {
                if (data != null)
                {
                    mImgPaths = (ArrayList<LocalMedia>) data
                            .getSerializableExtra("select_result");
                    if (mImgPaths != null && mImgPaths.size() > 0)
                    {
                        gv_apps.setVisibility(View.GONE);
                        ll_select_img.setVisibility(View.VISIBLE);
                        imgHolder.setSelectedImages(mImgPaths);
                        // The guard above makes the list non-empty, so the conditional always
                        // yields its size; two picked images show 2 in the indicator.
                        setImgSizeText(mImgPaths == null
                                && mImgPaths.size() <= 0 ? result
                                : mImgPaths.size());
                    } else
                    {
                        // mImgPaths was just replaced by the extra here, so it is null when the
                        // extra is missing, or an empty list otherwise.
                        if (mImgPaths != null)
                            mImgPaths.clear();
                        gv_apps.setVisibility(View.GONE);
                        ll_select_img.setVisibility(View.VISIBLE);
                        imgHolder.setSelectedImages((ArrayList<LocalMedia>) null);
                    }
                } else
                {
                    // No data at all: drop the stored selection and show an empty panel.
                    mImgPaths.clear();
                    gv_apps.setVisibility(View.GONE);
                    ll_select_img.setVisibility(View.VISIBLE);
                    imgHolder.setSelectedImages((ArrayList<LocalMedia>) null);
                }
            }
        } else if (requestCode == 130)
        {

            // For code 130 an empty or missing selection returns to the grid instead of keeping
            // the panel open.
            mImgPaths = (ArrayList<LocalMedia>) data
                    .getSerializableExtra("select_result");
            if (mImgPaths != null && mImgPaths.size() > 0)
            {
                gv_apps.setVisibility(View.GONE);
                ll_select_img.setVisibility(View.VISIBLE);
                imgHolder.setSelectedImages(mImgPaths);
                setImgSizeText((mImgPaths == null && mImgPaths.size() <= 0) ? result
                        : mImgPaths.size());
            } else
            {
                gv_apps.setVisibility(View.VISIBLE);
                ll_select_img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the picker with camera allowed, at most 3 images and the current selection
     * preselected; the result returns under code 10. mContext must be an Activity or the cast
     * throws ClassCastException.
     */
    private void toAlbum()
    {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("is_extra_from_album", false);
        intent.putExtra("max_select_count", 3);
        intent.putExtra("select_count_mode", 1);
        bundle.putSerializable("default_list", mImgPaths);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 10);
    }

    /**
     * Returns to the grid and mirrors the count onto the send button and the entry's badge, so 3
     * images set the button text to "3"; with none the button is hidden.
     */
    public void checkImg(TextView sendBtn)
    {
        gv_apps.setVisibility(View.VISIBLE);
        ll_select_img.setVisibility(View.GONE);
        if (mImgPaths != null && mImgPaths.size() > 0)
        {
            sendBtn.setVisibility(View.VISIBLE);
            sendBtn.setText("" + mImgPaths.size());
            mAppBeanList.get(0).setImgSize(mImgPaths.size());
            adapter.notifyDataSetChanged();
        } else
        {
            sendBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Like checkImg but keeps the selection panel open and also refreshes the indicator; with no
     * images the indicator and badge go to 0.
     */
    public void changeImgNum(TextView sendBtn)
    {
        if (mImgPaths != null && mImgPaths.size() > 0)
        {
            setImgSizeText(mImgPaths.size());
            sendBtn.setVisibility(View.VISIBLE);
            sendBtn.setText("" + mImgPaths.size());
            mAppBeanList.get(0).setImgSize(mImgPaths.size());
            adapter.notifyDataSetChanged();
            ll_select_img.setVisibility(View.VISIBLE);
            gv_apps.setVisibility(View.GONE);
        } else
        {
            // list is null or empty here
            setImgSizeText(0);
            sendBtn.setVisibility(View.GONE);
            gv_apps.setVisibility(View.GONE);
            ll_select_img.setVisibility(View.VISIBLE);
            mAppBeanList.get(0).setImgSize(0);
            adapter.notifyDataSetChanged();
        }
    }

    public void setImgSizeText(int size)
    {
        // Formats the indicator resource string with size as its only argument.
        String text = String.format(
                mContext.getResources().getString(
                        R.string.comment_send_img_indicator), size);
        tv_indicator.setText(text);
    }

    public List<LocalMedia> getmImgPaths()
    {
        // Reads from the holder, not mImgPaths, so it reflects what the holder shows.
        return imgHolder.getSelectedMedia();
    }

    public List<String> getmImgPathString()
    {
        return imgHolder.getSelectedPaths();
    }

    public void initializeList()
    {
        if (mImgPaths != null)
            mImgPaths.clear();
        // Passes the cleared list, or null when mImgPaths is null, to reset the holder.
        imgHolder.setSelectedImages(mImgPaths);
    }

    /**
     * index must lie in 0..size-1 or ArrayList.remove throws; only the stored list changes, not
     * the holder or indicator.
     */
    public void removeImgList(int index)
    {
        if (mImgPaths != null && mImgPaths.size() > 0)
        {
            mImgPaths.remove(index);
        }
    }

    public void onCardImg(ArrayList<LocalMedia> mImgPaths)
    {
        // Keeps the caller's list itself, not a copy, so later clears or removals here change it
        // too; views then update as for code 130.
        this.mImgPaths = mImgPaths;
        int result = 0;
        if (mImgPaths != null && mImgPaths.size() > 0)
        {
            gv_apps.setVisibility(View.GONE);
            ll_select_img.setVisibility(View.VISIBLE);
            imgHolder.setSelectedImages(mImgPaths);
            setImgSizeText((mImgPaths == null && mImgPaths.size() <= 0) ? result
                    : mImgPaths.size());
        } else
        {
            gv_apps.setVisibility(View.VISIBLE);
            ll_select_img.setVisibility(View.GONE);
        }
    }

}
