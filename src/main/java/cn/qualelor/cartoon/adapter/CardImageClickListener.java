package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.List;

/**
 * Opens the full-screen transfer viewer starting at the tapped position, with the full and
 * thumbnail url lists.
 */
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
        // Without an image provider there is no source view list for the viewer, so the tap is
        // ignored.
        if (adapter.imageProvider == null) {
            return;
        }
        String url = (String) urls.get(this.position);
        adapter.transferee.apply(com.transferee.b.m.a().a(com.transferee.loader.d_2.a(adapter.appContext)).a(this.position).b(urls).c(adapter.thumbUrls).e(R.drawable.icon_circle_default_cover01).f(R.drawable.icon_circle_default_cover01).a(adapter.imageProvider.getImages()).a(new com.transferee.a.b.b_2()).a(new com.transferee.a.a.b_2()).i(this.position).a(true).a()).show();

    }
}
