package com.transferee.b;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the image viewer. Callers get one with Transferee.create(context), give it a
 * config with apply(TransferConfig), show it with show() and free it with destroy(). It shows
 * the config's images full screen in a ViewPager from the config's position, each loaded by the
 * config's loader; a tap closes it.
 */
public class Transferee {

    private final Context context;
    private TransferConfig config;
    private Dialog dialog;
    private ViewPager pager;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee create(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public ViewPager getPager() {
        return pager;
    }

    /** Shows the images of the config. */
    public void show() {
        if (config == null || isShown()) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.indexIndicator != null) {
            config.indexIndicator.attach(root);
        }
        pager.setAdapter(new ImagePages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (config.indexIndicator != null) {
                    config.indexIndicator.show(position, config.count());
                }
            }
        });
        int start = Math.max(0, Math.min(config.position, config.count() - 1));
        pager.setCurrentItem(start);
        if (config.indexIndicator != null) {
            config.indexIndicator.show(start, config.count());
        }
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Closes the viewer and lets go of the config. */
    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        config = null;
    }

    private class ImagePages extends PagerAdapter {
        @Override
        public int getCount() {
            return config == null ? 0 : config.count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            View progress = config.progressIndicator == null ? null : config.progressIndicator.attach(page);
            String url = config.urlAt(position);
            if (config.loader != null && url != null) {
                config.loader.load(url, image, config.missPlaceHolder, config.errorPlaceHolder);
            } else if (config.errorPlaceHolder != 0) {
                image.setImageResource(config.errorPlaceHolder);
            }
            // The indicator is hidden as soon as the load starts; the real viewer keeps it until
            // the image has arrived.
            if (progress != null) {
                config.progressIndicator.hide(progress);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
