package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

public class PublishImageAdapter2 extends BaseImageAdapter {
    /**
     * The default of 9 is replaced by the constructor argument.
     */
    private int maxCount=9;
    List<LocalMedia> media;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader2;


    public PublishImageAdapter2(Context context, List<LocalMedia> media, int maxCount) {
        super(context, media, maxCount);
        this.media = media;
        this.maxCount = maxCount;
        imageLoader2 = AppContext.getImageOptions(this.context);
    }


    @Override
    public int getItemCount() {
        // Example with maxCount 9: three picked images give 4 cells, the three images plus the add
        // cell; nine picked give exactly 9 cells and no add cell.
        return media.size() >= maxCount ? maxCount : media.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return new PublishImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_img_select, parent, false));
    }


    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The type decides both the drawing here and what a tap does in PublishImageClickListener.
        final int type = getItemViewType(position);
        // view type 1 is the "add image" slot
        if (type == 1) {
            ((PublishImageViewHolder) holder).deleteButton.setVisibility(View.GONE);
            ((PublishImageViewHolder) holder).image.setImageResource(R.drawable.icon_add_img_h);
            ((PublishImageViewHolder) holder).background.setVisibility(View.GONE);
            ((PublishImageViewHolder) holder).gifTag.setVisibility(View.GONE);
        } else {
            ((PublishImageViewHolder) holder).background.setVisibility(View.VISIBLE);
            ((PublishImageViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
            ImageView view = ((PublishImageViewHolder) holder).image;
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For image cells the position must be below media.size(); only the add cell lies past
            // the last picked item.
            LocalMedia localMedia=media.get(position);
            if (me.nereo.multi_image_selector.MimeTypes.isGif(localMedia.getMimeType())){
                ((PublishImageViewHolder) holder).gifTag.setVisibility(View.VISIBLE);
            }else {
                ((PublishImageViewHolder) holder).gifTag.setVisibility(View.GONE);
            }

            String url="file://" + localMedia.getPath();
            com.bumptech.glide.Glide.with(context).load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.icon_circle_default_cover01)
                    .listener(new ImageLoadListener(this))
                    .into(view);
        }
        ((PublishImageViewHolder) holder).image.setOnClickListener(new PublishImageClickListener(this,type,position,holder));
        ((PublishImageViewHolder) holder).deleteButton.setOnClickListener(new PublishImageDeleteListener(this, position));
    }

    /**
     * Wraps the one tapped view in a list because the viewer config takes a list of image views.
     */
    public List<ImageView> toViewList(ImageView v) {
        List<ImageView> list = new ArrayList<>();
        list.add(v);
        return list;
    }

    class PublishImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public View background;
        public TextView gifTag;
        public TextView longChartTag;
        public PublishImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_publish_img);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            background = (View) view.findViewById(R.id.iv_backGround);
            gifTag=(TextView)view.findViewById(R.id.tv_isGif);
            longChartTag = (TextView)view.findViewById(R.id.tv_long_chart);
        }
    }

}
