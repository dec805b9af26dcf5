/*
 * Feeds a RecyclerView of advertisement tiles. Each row loads the bean's thumb URL into its image
 * and sizes that image from a 750-unit design width. Tapping a row records two analytics events
 * and then routes by the ad's type. The view holder sets the row width from the display width of
 * the context, which it casts to Activity. Binding sizes the image from the width passed to the
 * constructor instead. AdvertiseClickListener calls both track methods and reads the
 * package-visible context field.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.helper.EventSender;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertiseAdapter2 extends RecyclerView.Adapter {

    private List<MainAdvertiseBead> advertises = null;
    /**
     * Width in pixels used by bindAdvertise for image sizing; left at 0, every image gets a 0 by 0
     * layout.
     */
    private int width = 0;

    /**
     * Package-visible so AdvertiseClickListener can pass it on. The view holder casts it to
     * Activity, so it must be one.
     */
    Context context;

    public AdvertiseAdapter2(Context context, List<MainAdvertiseBead> advertises, int width) {
        super();
        this.advertises = advertises;
        this.context = context;
        this.width = width;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AdvertiseViewHolder cell = (AdvertiseViewHolder) holder;
        bindAdvertise(cell, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AdvertiseViewHolder cell = null;
        cell = createAdvertiseHolder(viewGroup, viewType);
        return cell;
    }

    public AdvertiseViewHolder createAdvertiseHolder(ViewGroup parent, int viewType) {
        return new AdvertiseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_activity, parent, false));
    }

    public void bindAdvertise(AdvertiseViewHolder holder, int position) {
        MainAdvertiseBead data = advertises.get(position);
        int type = data.getType();

        // With a null or empty thumb, setImageURI is skipped and the image view keeps whatever it
        // last showed.
        if (!TextUtils.isEmpty(advertises.get(position).getThumb()))
            holder.image.setImageURI(Uri.parse(advertises.get(position).getThumb()));

        try {
            // Any exception from switching to a software layer is printed and binding goes on.
            holder.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int reWidth = width;

        // Scales a 400-wide, 2:1 image from the 750 design width. For example, width 1080 gives
        // proportion 1.44, imageWidth 576 and imageHeight 288.
        double proportion = (float) reWidth / 750.0;
        double imageWidth = proportion * 400;//图片宽度在750宽度下为400
        double imageHeight = imageWidth / 400 * 200;//图片比例为400*200
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, (int) imageHeight);
        holder.image.setLayoutParams(layoutParams);

        // The listener captures this row's bean and position as they are at bind time.
        holder.linearLayout.setOnClickListener(new AdvertiseClickListener(this, data, position));
    }

    /**
     * index arrives 1-based from AdvertiseClickListener and is joined into the event value as
     * title_index.
     */
    public void trackAdvertiseClick(String title, int index) {
        Map<String, String> activity_content_title = new HashMap<String, String>();
        activity_content_title.put("首页活动按钮", "首页活动_" + title + "_" + index);
        EventSender.trackEvent(context, activity_content_title, "event_activity_pv", "event_activity_uv", 545);
    }


    public void trackTotalClick() {
        Map<String, String> activity_content_total = new HashMap<>();
        activity_content_total.put("首页活动按钮", "首页活动_总量");
        EventSender.trackEvent(context, activity_content_total, "event_activity_pv", "event_activity_uv", 546);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return advertises == null ? 0 : advertises.size();
    }

    class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private SimpleDraweeView image;

        public AdvertiseViewHolder(View view) {
            super(view);

            // The row is 400/750 of the display width (for example 576 on a 1080-wide display),
            // with wrap-content height.
            double proportion = (float) ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 750.0;
            double imageWidth = proportion * 400;//图片宽度在750宽度下为400
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            linearLayout = (LinearLayout) view.findViewById(R.id.linlayout);
            image = (SimpleDraweeView) view.findViewById(R.id.item_image);
        }

    }
}
