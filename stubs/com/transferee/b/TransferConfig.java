package com.transferee.b;

import android.widget.ImageView;

import com.transferee.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image viewer's config. Callers build it with TransferConfig.builder(), then
 * chain setPosition(int) start position, setOriginalUrls(urls) originals, setThumbnailUrls(urls)
 * thumbnails, setJustLoadHitImage(boolean), setMissPlaceHolder(res) placeholder,
 * setErrorPlaceHolder(res) error image, setImageViews(views) the thumbnails on screen,
 * setImageLoader(loader), setProgressIndicator(indicator), setIndexIndicator(indicator),
 * setNowThumbnailIndex(int) thumbnail index, setEnableDismiss(boolean), and finish with build().
 */
public class TransferConfig {

    int position;
    List<String> originalUrls = new ArrayList<>();
    List<String> thumbnailUrls = new ArrayList<>();
    List<ImageView> imageViews = new ArrayList<>();
    boolean justLoadHitImage;
    int missPlaceHolder;
    int errorPlaceHolder;
    int nowThumbnailIndex;
    boolean enableDismiss;
    ImageLoader loader;
    com.transferee.a.a.ProgressBarIndicator progressIndicator;
    com.transferee.a.b.NumberIndexIndicator indexIndicator;

    public static Builder builder() {
        return new Builder();
    }

    /** The URL shown for a page: the original, else the thumbnail. */
    public String urlAt(int index) {
        if (index < originalUrls.size()) {
            return originalUrls.get(index);
        }
        return index < thumbnailUrls.size() ? thumbnailUrls.get(index) : null;
    }

    public int count() {
        return Math.max(originalUrls.size(), thumbnailUrls.size());
    }

    public int getPosition() {
        return position;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setOriginalUrls(List<String> originalUrls) {
            config.originalUrls = originalUrls == null ? new ArrayList<String>() : originalUrls;
            return this;
        }

        public Builder setThumbnailUrls(List<String> thumbnailUrls) {
            config.thumbnailUrls = thumbnailUrls == null ? new ArrayList<String>() : thumbnailUrls;
            return this;
        }

        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            config.justLoadHitImage = justLoadHitImage;
            return this;
        }

        public Builder setMissPlaceHolder(int missPlaceHolder) {
            config.missPlaceHolder = missPlaceHolder;
            return this;
        }

        public Builder setErrorPlaceHolder(int errorPlaceHolder) {
            config.errorPlaceHolder = errorPlaceHolder;
            return this;
        }

        public Builder setImageViews(List<ImageView> imageViews) {
            config.imageViews = imageViews == null ? new ArrayList<ImageView>() : imageViews;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.loader = loader;
            return this;
        }

        public Builder setProgressIndicator(com.transferee.a.a.ProgressBarIndicator progressIndicator) {
            config.progressIndicator = progressIndicator;
            return this;
        }

        public Builder setIndexIndicator(com.transferee.a.b.NumberIndexIndicator indexIndicator) {
            config.indexIndicator = indexIndicator;
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            config.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public Builder setEnableDismiss(boolean enableDismiss) {
            config.enableDismiss = enableDismiss;
            return this;
        }

        public TransferConfig build() {
            return config;
        }
    }
}
