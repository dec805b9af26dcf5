/*
 * Shows the images picked for a post as a RecyclerView list, where view type 1 is an add button
 * and every other type is an image tile. createItemHolder and bindItemHolder build and fill rows
 * by view type. Clicks are handled by separate listener classes, which read this adapter's
 * listener and mediaList fields. Image tiles load their local file through Universal Image Loader,
 * using options from AppContext.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;

import com.facebook.common.util.UriUtil;

import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

/** 发帖图片选择adapter
 * */
public class PublishImageAdapter extends BaseImageAdapter {

    /**
     * Display options are fetched once from AppContext and reused for every image load.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	/**
	 * The same list is handed to the base adapter; the listener classes read it as the current
	 * selection.
	 */
	List<LocalMedia> mediaList;
	
	private int maxCount = 3;

    public PublishImageAdapter(Context context, List<LocalMedia> mediaList, int count) {
        super(context,mediaList,count);
        this.maxCount = count;
        this.mediaList = mediaList;
        displayOptions = AppContext.getImageOptions(this.context);
    }

	@Override
	public ViewHolder createItemHolder(int viewType, ViewGroup viewGroup) {
		ViewHolder holder = null;
        if(viewType == 1) {
        	LayoutInflater inflater = LayoutInflater.from(context);
        	// Inflating with the parent but without attaching gives the row the RecyclerView's
        	// layout params.
        	View view = inflater.inflate(R.layout.item_publish_img_text_select, viewGroup, false);
        	holder = new SelectTextViewHolder(view);
        } else {
        	LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_comment_publish_img_select, viewGroup, false);
            holder = new ImageViewHolder(view);
        }
        return holder;
	}

	@Override
	public void bindItemHolder(ViewHolder holder, int position) {
		int itemType = getItemViewType(position);
		if(itemType == 1){
			SelectTextViewHolder viewHolder = (SelectTextViewHolder)holder;
			// The add button passes the whole current list on through AddImageClickListener.
			viewHolder.selectText.setOnClickListener(new AddImageClickListener(this));
		} else {
			ImageViewHolder imgHolder = (ImageViewHolder)holder;
			imgHolder.background.setVisibility(View.VISIBLE);
			imgHolder.deleteIcon.setVisibility(View.VISIBLE);
			ImageView view = imgHolder.image;
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Image positions index mediaList directly, so every image tile's position must be
			// below the list size.
			String imagePath = mediaList.get(position).getPath();

			//add gif tag
			if (me.nereo.multi_image_selector.MimeTypes.isGifPath(imagePath)) {
				imgHolder.gifTag.setVisibility(View.VISIBLE);
			} else {
				imgHolder.gifTag.setVisibility(View.GONE);
			}

			Uri uri = UriUtil.parseUriOrNull("file://" + imagePath);
	        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri.toString(), view, displayOptions);
	        // Listeners are remade on each bind so they carry the current position and holder.
	        imgHolder.image.setOnClickListener(new ImageClickListener(this, position, holder));
	        imgHolder.deleteIcon.setOnClickListener(new ImageDeleteListener(this, position));
		}
        
	}

	class ImageViewHolder extends ViewHolder {
        public ImageView image;
        public ImageView deleteIcon;
        public View background;
        public TextView gifTag;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_publish_img);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
            background = (View) itemView.findViewById(R.id.iv_backGround);
            gifTag = (TextView) itemView.findViewById(R.id.tv_isGif);
        }
    }

    class SelectTextViewHolder extends ViewHolder {
    	public TextView selectText;
    	public SelectTextViewHolder(View itemView) {
    		super(itemView);
    		selectText = (TextView) itemView.findViewById(R.id.tv_img_select);
    	}
    	
    }

    @Override
    public int getItemCount() {
        // For example, 2 images give 3 items, the last being the add button; 3 or more images give
        // exactly the image count.
        return mediaList.size()>=3? mediaList.size():mediaList.size()+1;//最多三张图，第四项显示添加按钮
    }}
