package com.transferee.b;

import android.widget.ImageView;

import com.transferee.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image viewer's config (short name m). Callers build it with m.a(), then chain
 * a(int) start position, b(urls) originals, c(urls) thumbnails, c(boolean), e(res) placeholder,
 * f(res) error image, a(views) the thumbnails on screen, a(loader), a(progress indicator),
 * a(index indicator), i(int) thumbnail index, a(boolean), and finish with a().
 */
public class m {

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
    com.transferee.a.a.b_2 progressIndicator;
    com.transferee.a.b.b_2 indexIndicator;

    public static Builder a() {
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
        private final m config = new m();

        public Builder a(int position) {
            config.position = position;
            return this;
        }

        public Builder b(List<String> originalUrls) {
            config.originalUrls = originalUrls == null ? new ArrayList<String>() : originalUrls;
            return this;
        }

        public Builder c(List<String> thumbnailUrls) {
            config.thumbnailUrls = thumbnailUrls == null ? new ArrayList<String>() : thumbnailUrls;
            return this;
        }

        public Builder c(boolean justLoadHitImage) {
            config.justLoadHitImage = justLoadHitImage;
            return this;
        }

        public Builder e(int missPlaceHolder) {
            config.missPlaceHolder = missPlaceHolder;
            return this;
        }

        public Builder f(int errorPlaceHolder) {
            config.errorPlaceHolder = errorPlaceHolder;
            return this;
        }

        public Builder a(List<ImageView> imageViews) {
            config.imageViews = imageViews == null ? new ArrayList<ImageView>() : imageViews;
            return this;
        }

        public Builder a(ImageLoader loader) {
            config.loader = loader;
            return this;
        }

        public Builder a(com.transferee.a.a.b_2 progressIndicator) {
            config.progressIndicator = progressIndicator;
            return this;
        }

        public Builder a(com.transferee.a.b.b_2 indexIndicator) {
            config.indexIndicator = indexIndicator;
            return this;
        }

        public Builder i(int nowThumbnailIndex) {
            config.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public Builder a(boolean enableDismiss) {
            config.enableDismiss = enableDismiss;
            return this;
        }

        public m a() {
            return config;
        }
    }
}
