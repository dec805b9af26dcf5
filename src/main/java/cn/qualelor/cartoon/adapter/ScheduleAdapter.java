/*
 * Binds schedule entries to RecyclerView rows, each with a cover sized from the screen width, a
 * title and a status line. The cover source depends on status: status 1 prefers the prefixed thumb
 * and falls back to the chapter cover, while other statuses prefer the chapter cover and fall back
 * to the thumb. The title and details views open a detail screen through the two click listener
 * classes. A tap elsewhere in the row goes to an optional ViewClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ZpScheduleBead> beads = null;
    private Display display;
    private DisplayMetrics metrics;
    /**
     * Applied only to thumb paths; chapter covers are parsed as complete URIs.
     */
    private String imagePrefix = null;

    private ViewClickListener itemClickListener = null;
    Context context = null;

    public ScheduleAdapter(Context context, List<ZpScheduleBead> beads){
        this.context = context;
        this.beads = beads;
        // Metrics are read once here, and every bind reuses this width.
        display = AppUtils.getDisplay(context);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    /**
     * Sets the prefix prepended to thumb paths.
     */
    public void setImagePrefix(String imagePrefix){
        this.imagePrefix = imagePrefix;
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sechedule_layout, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        ZpScheduleBead bean = beads.get(position);

        // cover height follows the screen width at a fixed aspect ratio
        RelativeLayout.LayoutParams contentImgParams = (RelativeLayout.LayoutParams)holder.coverImage.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 1080 / 1.829268292682927 ≈ 590.4, which the
        // cast truncates to 590 pixels.
        contentImgParams.height = (int) (metrics.widthPixels / 1.829268292682927);
        holder.coverImage.setLayoutParams(contentImgParams);

        // An empty or null title skips setText, leaving whatever text the view already holds.
        if(!TextUtils.isEmpty(bean.getTitle())){
            holder.nameView.setText(bean.getTitle());
        }

        String statusString;
        // Stays empty when neither image source is set, and then the cover view is not touched.
        String imgUrl="";
        // Status 1 gets the "updated to" label; every other value, including 0, gets the "coming
        // soon" label.
        if(bean.getStatus() == 1){
            statusString = "更新至  ";

            if(!TextUtils.isEmpty(bean.getThumb())){
                imgUrl = imagePrefix+bean.getThumb();
            }else if(!TextUtils.isEmpty(bean.getChapter_de_cover())){
                imgUrl = bean.getChapter_de_cover();
            }
        }else{
            statusString = "即将更新  ";

            if(!TextUtils.isEmpty(bean.getChapter_de_cover())){
                imgUrl = bean.getChapter_de_cover();
            }else if(!TextUtils.isEmpty(bean.getThumb())){
                imgUrl = imagePrefix+bean.getThumb();
            }
        }

        if(!TextUtils.isEmpty(imgUrl)){
            Uri imageUri = Uri.parse(imgUrl);
            holder.coverImage.setImageURI(imageUri);
        }

        // The status label is shown only together with a non-empty name.
        if(!TextUtils.isEmpty(bean.getName())){
            // This local shadows the Display field for the rest of this block.
            String display = statusString+bean.getName();
            holder.itemText.setText(display);
        }

        // Fresh listeners capture the current bean, so a recycled holder opens the entry it now
        // shows.
        holder.nameView.setOnClickListener(new ScheduleDetailClickListener(this, bean));
        holder.detailsView.setOnClickListener(new ScheduleTitleClickListener(this, bean));
    }

    public void setItemClickListener(ViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return beads==null ? 0 : beads.size();
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView coverImage;
        private TextView nameView;
        private TextView itemText;
        private TextView detailsView;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            // Taps on the whole row go to itemClickListener. Child views that get their own
            // listeners in bind handle their own taps instead.
            itemView.setOnClickListener(this);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.cover_img);
            nameView = (TextView) itemView.findViewById(R.id.update_name);
            itemText = (TextView) itemView.findViewById(R.id.item_tv);
            detailsView = (TextView) itemView.findViewById(R.id.t_details);
        }

        @Override
        public void onClick(View v) {
            // Does nothing until setItemClickListener has been called.
            if (itemClickListener != null) {
                itemClickListener.onViewClick(v);
            }
        }
    }

}
