/*
 * Shows a row of book cover thumbnails in a RecyclerView, each one a fixed-size SimpleDraweeView
 * built in code rather than inflated. createImageHolder sizes and styles the drawee, and
 * bindImageHolder joins urlPrefix with the item's URL and loads it. Each click goes through a
 * BookImageClickListener to the listener set by setOnItemClickListener. Call setUrlPrefix before
 * items are bound, because every bind reads the prefix.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.qcbean.BookImageBean;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookImageAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<BookImageBean> books;
    private String urlPrefix;
    /**
     * Package-visible so that BookImageClickListener can read it when a click happens.
     */
    OnItemClickListener itemClickListener;

    class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The cast holds because createImageHolder makes the drawee itself the item view.
            this.image = (SimpleDraweeView)itemView;
        }
    }

    public BookImageAdapter2(List<BookImageBean> books, Context context) {
        this.books = books;
        this.context = context;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }


    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
        imageView.getHierarchy()
                .setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover), ScalingUtils.ScaleType.CENTER_CROP);

        // getDimension returns pixels as a float, and the cast drops the fraction.
        int width = (int) this.context.getResources().getDimension(R.dimen.space_90);
        int height = (int) this.context.getResources().getDimension(R.dimen.space_125);

        LinearLayout.LayoutParams  layoutParams=new LinearLayout.LayoutParams(width,height);
        layoutParams.gravity= Gravity.CENTER_VERTICAL ;
        layoutParams.setMargins(0,0,dpToPx(parent.getContext(),10),0);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ImageViewHolder(imageView);
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        String url = urlPrefix + books.get(position).getUrl();
        // The joined URL goes through CartoonApiUtils.insertSuffix with "_s" before it is parsed.
        url = CartoonApiUtils.insertSuffix(url, "_s");
        Uri uri = Uri.parse(url);
        holder.image.setImageURI(uri);
        // A new listener is attached on every bind, so its captured position matches the row's
        // latest binding.
        holder.image.setOnClickListener(new BookImageClickListener(this, holder, position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((ImageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
     * truncates to 26.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }
}
