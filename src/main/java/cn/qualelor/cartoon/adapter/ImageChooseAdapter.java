/*
 * Shows the local image paths picked so far as a RecyclerView list, with an add tile after them
 * while fewer than maxCount are picked. getItemCount decides whether the add tile exists, and
 * bindImageHolder recognizes it as the index equal to the list size. Taps on the add tile go to
 * the item click listener. Deleting a picture edits the shared path list, redraws everything and
 * then calls the change listener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class ImageChooseAdapter extends RecyclerView.Adapter<ImageChooseAdapter.ImageChooseViewHolder>{

	private Context context;
	
	/**
	 * Backing list of file paths, shared with the caller; delete taps remove entries from it
	 * directly.
	 */
	ArrayList<String> imagePaths;
	
	private int maxCount;
    OnImageItemClickListener itemClickListener;
    OnImagesChangedListener addListener;
    
    /**
     * Square decode size in pixels, read from a dimension resource and truncated to int.
     */
    private int imageSize;

	
	@Override
	public void onBindViewHolder(ImageChooseViewHolder holder, int index) {
		bindImageHolder(holder, index);
	}
	
	
	@Override
	public ImageChooseViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {  
		return inflateViewHolder(viewGroup, index);
	}


	public ImageChooseAdapter(Context context, ArrayList<String> imagePaths, int maxCount) {
		this.context = context;
		this.imagePaths = imagePaths;
		this.maxCount = maxCount;
		imageSize = (int) context.getResources().getDimension(R.dimen.space_109);
	}

	public ImageChooseViewHolder inflateViewHolder(ViewGroup viewGroup, int index) {
		LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_choose_img, null);
        return new ImageChooseViewHolder(view);
	}

	public void bindImageHolder(ImageChooseViewHolder holder, int index) {
		// The index one past the last path is the add tile; its delete icon is hidden.
		if(index==imagePaths.size()) {
			holder.image.setImageResource(R.mipmap.icon_choose_add);
			holder.deleteIcon.setVisibility(View.GONE);
			holder.image.setOnClickListener(new ImageItemClickListener(index));
		}else {
			SimpleDraweeView imageView = (SimpleDraweeView)holder.image;
			Uri uri = UriUtil.parseUriOrNull("file://" + imagePaths.get(index));
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
					//设置图片的显示大小。缩放有助于减少内存，避免不必要的解码
					.setResizeOptions(new ResizeOptions(imageSize, imageSize))
					.build();
			// Reusing the view's old controller lets Fresco swap the image in a recycled view.
			PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(imageView.getController());
			controllerBuilder.setImageRequest(request);
			imageView.setController(controllerBuilder.build());
			
			holder.deleteIcon.setVisibility(View.VISIBLE);
			// Picture tiles drop any click listener left over from when the view showed the add
			// tile.
			holder.image.setOnClickListener(null);
		}
        // Set for every index, though on the add tile the icon is hidden.
        holder.deleteIcon.setOnClickListener(new ImageDeleteClickListener(index));
	}
    
    @Override
    public long getItemId(int position) {
		return position;
	}

	public int getItemCount() {
		// With maxCount 9, three paths give 4 items, the last being the add tile; nine or more
		// paths give 9 items and no add tile.
		return imagePaths.size()>=maxCount ? maxCount : imagePaths.size()+1; 
	}
    
    class ImageChooseViewHolder extends RecyclerView.ViewHolder{  
    	
		ImageView image;
		ImageView deleteIcon;

		public ImageChooseViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_choose);
            deleteIcon = (ImageView) view.findViewById(R.id.img_choose_delete);
        }
    }
    
    public interface OnImageItemClickListener {
        public void onClick(int position);
    }
    
    public interface OnImagesChangedListener {
        public void onImagesChanged();
    }
    
    public void setItemClickListener(OnImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public void setAddListener(OnImagesChangedListener listener) {
        this.addListener = listener;
    }
    
    private class ImageItemClickListener implements View.OnClickListener {
    	
        int position;
        ImageItemClickListener(int position) {
        	this.position = position;
        }
		@Override
		public void onClick(View v) {
			if(itemClickListener!=null) {
                itemClickListener.onClick(position);
            }
            
		}
    	
    }
    
    private class ImageDeleteClickListener implements View.OnClickListener {
        
    	int position;
    	ImageDeleteClickListener(int position) {
    		this.position = position;
    	}
		@Override
		public void onClick(View v) {
			// Removes by the index captured at bind time; the full refresh then rebinds every row,
			// so the remaining listeners get their shifted indexes.
			imagePaths.remove(position);
            notifyDataSetChanged();
            if(addListener!=null){
                addListener.onImagesChanged();
            }
		}
    	
    }
}
