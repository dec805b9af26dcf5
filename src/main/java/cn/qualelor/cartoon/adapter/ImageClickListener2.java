package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.List;

/**
 * Opens the full-screen viewer at the tapped index, using thumbnails and original URLs with the
 * same default cover for placeholder and error, and creates the transferee once on first use if it
 * was not set.
 */
class ImageClickListener2 implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final int position;
    final List thirdUrls;
    final List originalUrls;
    final List finalImageViewList;

    ImageClickListener2(CircleDetailPostAdapter adapter, int position, List thirdUrls, List originalUrls, List finalImageViewList) {
        this.adapter = adapter;
        this.position = position;
        this.thirdUrls = thirdUrls;
        this.originalUrls = originalUrls;
        this.finalImageViewList = finalImageViewList;
    }

    @Override
    public void onClick(View view) {

        if (adapter.transferee == null) {
            adapter.transferee = com.transferee.b.y.a(adapter.context);
        }
        adapter.transferee.a(com.transferee.b.m.a().a(com.transferee.loader.d_2.a(adapter.appContext))
                .a(this.position)
                .b(this.thirdUrls)
                .c(this.originalUrls)
                .e(R.drawable.icon_circle_default_cover01)
                .f(R.drawable.icon_circle_default_cover01)
                .a(this.finalImageViewList)
                .a(new com.transferee.a.b.b_2())
                .a(new com.transferee.a.a.b_2())
                .i(this.position)
                .a(true)
                .a()).c();
    }
}
