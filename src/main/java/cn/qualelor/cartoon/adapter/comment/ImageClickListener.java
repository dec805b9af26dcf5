/*
 * Opens the adapter's full-screen image browser on a comment picture when it is tapped, starting
 * at the tapped index.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.view.View;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.List;

class ImageClickListener implements android.view.View.OnClickListener {

    final SquareCommentAdapter2 adapter;

    final int position;

    final List<String> contentThumbUrls;

    final List<String> cardThumbUrls;

    final LinearLayout imgContainer;

    ImageClickListener(SquareCommentAdapter2 adapter, int position, List<String> contentThumbUrls, List<String> cardThumbUrls, LinearLayout imgContainer) {
        this.adapter = adapter;
        this.position = position;
        this.contentThumbUrls = contentThumbUrls;
        this.cardThumbUrls = cardThumbUrls;
        this.imgContainer = imgContainer;
    }

    @Override
    public void onClick(View v) {

        // The smaller content-width URLs serve as thumbnails and the container-width URLs as
        // originals. Both lists and the image views taken from the container are index-aligned, so
        // position picks the same picture in each. Missing and failed images show the default
        // cover, a number indicator and a progress bar are shown, and the browser can be
        // dismissed. The adapter's imageBrowser must already be set.
        adapter.imageBrowser.apply(com.transferee.b.TransferConfig.builder()
                .setImageLoader(com.transferee.loader.DefaultImageLoader.create(AppUtils.getAppContext(adapter.context)))
                .setPosition(position)
                .setThumbnailUrls(contentThumbUrls)
                .setOriginalUrls(cardThumbUrls)
                .setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setImageViews(adapter.getImageViews(imgContainer))
                .setIndexIndicator(new com.transferee.a.b.NumberIndexIndicator())
                .setProgressIndicator(new com.transferee.a.a.ProgressBarIndicator())
                .setNowThumbnailIndex(position)
                .setEnableDismiss(true)
                .build()
        ).show();

    }

}
