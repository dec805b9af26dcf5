/*
 * Shows a list of WorkPic images in a RecyclerView, sizing each row to a set width and a height
 * scaled by the picture's own width-to-height ratio. Binding a row sets its height, shows or hides
 * a GIF label and starts an asynchronous ImageLoader load. Click handling is attached only when a
 * load completes: CardImageLoadListener then installs a CardImageClickListener, which opens a
 * Transferee viewer over urls and thumbUrls. The item width, display options, url lists and
 * transferee are set through setters and read later during binding and clicks.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CardDetailAdapter
        extends com.gallezo.BaseListAdapter {
    private String title;
    private DisplayImageOptions displayOptions;
    private ImageClickCallback imageClickListener;
    /**
     * Package-private because CardImageClickListener reads it. It supplies the ImageViews the
     * viewer opens from, and while it is null a tap on an image does nothing.
     */
    ImageListProvider imageProvider;
    /**
     * Row width in pixels used to derive each row's height. While it is unset it stays 0, so every
     * row is given height 0.
     */
    private int itemWidth;
    private String extraInfo;
    private String imageTag;
    private String logTag = CardDetailAdapter.class.getSimpleName();
    /**
     * Loaded once in the constructor from the "card_transfer" preference, which defaults to 0 when
     * absent.
     */
    private int transferMode;
    /**
     * Used by CardImageClickListener to create the viewer's image loader.
     */
    final AppContext appContext;
    private final SharedPreferences prefs;
    /**
     * Full-size image urls handed to the viewer and indexed by adapter position. The list is read
     * when a load completes, not when the row is bound.
     */
    List<String> urls;
    List<String> thumbUrls;
    /**
     * Must be set through setTransferee before any image is tapped, because CardImageClickListener
     * calls it without a null check.
     */
    com.transferee.b.Transferee transferee;
    private ImageListProvider unusedProvider;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCardImage((CardImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }


    /**
     * The preferences are obtained before transferMode is read from them, so the order of these
     * assignments matters.
     */
    public CardDetailAdapter(Context context, ImageListProvider imageProvider) {
        super(context);
        this.imageProvider = imageProvider;
        this.prefs = cn.qualelor.cartoon.AppSettings.getPreferences(context);
        this.transferMode = prefs.getInt("card_transfer", 0);
        this.appContext = AppUtils.getAppContext(context);
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayOptions(DisplayImageOptions opts) {
        this.displayOptions = opts;
    }

    public void setUrls(List<String> list) {
        this.urls = list;
    }

    public void setThumbUrls(List<String> list) {
        this.thumbUrls = list;
    }

    public void setTransferee(com.transferee.b.Transferee transferee) {
        this.transferee = transferee;
    }

    public CardImageViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent with attachToRoot false, because RecyclerView
        // attaches row views itself.
        return new CardImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_detail_img, viewGroup, false));
    }

    public void bindCardImage(CardImageViewHolder holder, final int position) {
        // The items list is inherited from the base adapter, and each entry is expected to be a
        // WorkPic.
        WorkPic workPic = (WorkPic) items.get(position);
        // Height equals itemWidth divided by the picture width, times the picture height. For
        // example, itemWidth 1080 with a 720×1280 picture gives 1080 / 720 × 1280 = 1920.
        final int imageHeight = (int) ((double) this.itemWidth / (double) workPic.getW() * (double) workPic.getH());
        // The label is set in both branches, because a recycled row may still show the previous
        // picture's state.
        if (me.nereo.multi_image_selector.MimeTypes.isGifPath(workPic.getUrl())) {
            holder.gifTag.setVisibility(View.VISIBLE);
        } else {
            holder.gifTag.setVisibility(View.GONE);
        }
        // The image and its background get the computed height before the bitmap arrives, so the
        // row's size does not depend on the loaded image.
        holder.cardImage.getLayoutParams().height = imageHeight;
        holder.background.getLayoutParams().height = imageHeight;
        holder.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final CardImageViewHolder cardHolder = holder;

        // A new listener is created for each bind. Its completion callback is the only place that
        // makes the image clickable, so an image whose load fails or is cancelled gets no click
        // handler from this bind.
        ImageLoader.getInstance().displayImage(workPic.getUrl(), cardHolder.cardImage,
                displayOptions, new CardImageLoadListener(this, position, cardHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Captures the position and the url list as they are at this call. The listener then uses
     * these captured values when it is tapped.
     */
    final void bindImageClick(int position, ImageView imageView, List<String> urls) {
        imageView.setOnClickListener(new CardImageClickListener(this, position, urls));
    }


    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }


    public void setImageClickListener(ImageClickCallback callback) {
        this.imageClickListener = callback;
    }

    public void setImageProvider(ImageListProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public class CardImageViewHolder
            extends RecyclerView.ViewHolder {
        final ImageView cardImage;
        private final ImageView background;
        private final TextView gifTag;

        public CardImageViewHolder(View view) {
            super(view);
            this.cardImage = (ImageView) view.findViewById(R.id.iv_card_detail);
            this.background = (ImageView) view.findViewById(R.id.bg_img);
            this.gifTag = (TextView) view.findViewById(R.id.tv_isGif);
        }
    }


    public static interface ImageListProvider {
        List<ImageView> getImages();
    }

    public static interface ImageClickCallback {
        void onImageClick(int position, ImageView imageView, String url);
    }

}
