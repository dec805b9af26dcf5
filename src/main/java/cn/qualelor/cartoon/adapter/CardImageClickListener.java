/*
 * Opens a full-screen Transferee viewer when a card image is tapped. It starts at the tapped
 * position and uses the captured url list, the adapter's thumbnail urls and the provider's
 * ImageViews. It returns without opening anything while the adapter has no imageProvider.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.List;

class CardImageClickListener
        implements View.OnClickListener {

    final int position;
    final CardDetailAdapter adapter;
    final List urls;


    CardImageClickListener(CardDetailAdapter adapter, int position, List urls) {
        this.adapter = adapter;
        this.position = position;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        if (adapter.imageProvider == null) {
            return;
        }
        String url = (String) urls.get(this.position);
        // The position serves as both the starting page and the current thumbnail index. The same
        // drawable is used for missing and failed images, a number indicator shows the page and a
        // progress bar shows loading.
        adapter.transferee.apply(com.transferee.b.TransferConfig.builder().setImageLoader(com.transferee.loader.DefaultImageLoader.create(adapter.appContext)).setPosition(this.position).setOriginalUrls(urls).setThumbnailUrls(adapter.thumbUrls).setMissPlaceHolder(R.drawable.icon_circle_default_cover01).setErrorPlaceHolder(R.drawable.icon_circle_default_cover01).setImageViews(adapter.imageProvider.getImages()).setIndexIndicator(new com.transferee.a.b.NumberIndexIndicator()).setProgressIndicator(new com.transferee.a.a.ProgressBarIndicator()).setNowThumbnailIndex(this.position).setEnableDismiss(true).build()).show();

    }
}
