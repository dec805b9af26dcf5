package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.List;

/**
 * Opens the full-screen image viewer and creates transferee lazily on first use. The same position
 * is used both for the start index and for i(...).
 */
class ImageClickListener3 implements View.OnClickListener {
    final CircleDetailPostAdapter2 adapter;
    final int position;
    final List thumbUrls;
    final List originalUrls;
    final List imageViews;

    ImageClickListener3(CircleDetailPostAdapter2 adapter, int position, List thumbUrls, List originalUrls, List imageViews) {
        this.adapter = adapter;
        this.position = position;
        this.thumbUrls = thumbUrls;
        this.originalUrls = originalUrls;
        this.imageViews = imageViews;
    }

    @Override
    public void onClick(View v) {
        if (adapter.transferee == null) {
            adapter.transferee = com.transferee.b.Transferee.create(adapter.context);
        }
        adapter.transferee.apply(com.transferee.b.m.a()
                .a(com.transferee.loader.d_2.a(adapter.appContext))
                .a(position)
                .c(thumbUrls)
                .b(originalUrls)
                .e(R.drawable.icon_circle_default_cover01)
                .f(R.drawable.icon_circle_default_cover01)
                .a(imageViews)
                .a(new com.transferee.a.b.b_2())
                .a(new com.transferee.a.a.b_2())
                .i(position)
                .a(true)
                .a()).show();
    }
}
