/*
 * Feeds a RecyclerView grid of locally picked images plus an add tile, built on a base image
 * adapter. The adapter sets the item count and creates either an add-tile holder (view type 1) or
 * an image holder. It binds each image from its file path with Universal Image Loader. A click on
 * the add tile reports the whole media list to the adapter's listener, while taps on an image and
 * on its delete icon go to handlers that receive the position.
 */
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

public class ImageSelectAdapter extends BaseImageAdapter {


    /**
     * This is the same list object handed to the base class, so both see the same contents.
     */
    List<LocalMedia> mediaList;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;


    public ImageSelectAdapter(Context context, List<LocalMedia> mediaList, int showImageHeight) {
        super(context, mediaList,showImageHeight);
        this.mediaList=mediaList;
        imageOptions = AppContext.getImageOptions(this.context);
    }

    @Override
    public int getItemCount() {
        // Up to five images leave room for the add tile: 3 images give 4 items, while 6 or more
        // show only the images.
        return mediaList.size() >= 6 ? mediaList.size() : mediaList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(int type, ViewGroup parent) {
        // View type 1 is the add tile; any other type is an image cell.
        if (type == 1) {
            return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_publish_img_text_select, parent, false));
        } else {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_img_select, parent, false));
        }
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {

        // The type comes from getItemViewType, so positions of type 1 get the add tile and all
        // others index into mediaList.
        int type = getItemViewType(position);
        if (type == 1) {
            ((SelectViewHolder) holder).selectText.setOnClickListener(new AddImageClickListener2(this));

        } else {

            ((ImageViewHolder) holder).background.setVisibility(View.VISIBLE);
            ((ImageViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
            ImageView image = ((ImageViewHolder) holder).image;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LocalMedia media=mediaList.get(position);
            // The GIF badge is set both ways because a recycled holder may still show it from an
            // earlier item.
            if (me.nereo.multi_image_selector.MimeTypes.isGif(media.getMimeType())){
                ((ImageViewHolder) holder).gifTag.setVisibility(View.VISIBLE);
            }else {
                ((ImageViewHolder) holder).gifTag.setVisibility(View.GONE);
            }
            String imagePath="file://"+media.getPath();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagePath,image,imageOptions);
            ((ImageViewHolder) holder).image.setOnClickListener(new MediaClickListener(this,type,position,holder));
            ((ImageViewHolder) holder).deleteButton.setOnClickListener(new PositionClickListener3(this, position));

        }
    }
    /**
     * Wraps one view in a new single-element list.
     */
    public List<ImageView> toImageList(ImageView imageView){
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(imageView);
        return imageViewList;
    }

    /**
     * Holds the views of one image cell, looked up once when the cell is inflated.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public View background;
        public TextView gifTag;
        public TextView longChartTag;
        public ImageViewHolder(View root) {
            super(root);
            image = (ImageView) root.findViewById(R.id.iv_publish_img);
            deleteButton = (ImageView) root.findViewById(R.id.iv_delete);
            background = root.findViewById(R.id.iv_backGround);
            gifTag= (TextView) root.findViewById(R.id.tv_isGif);
            longChartTag= (TextView) root.findViewById(R.id.tv_long_chart);
        }
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        public TextView selectText;

        public SelectViewHolder(View root) {
            super(root);
            selectText = (TextView) root.findViewById(R.id.tv_img_select);
        }
    }

}
