/*
 * Loads one picture of a post's grid when MultiImageView asks for it. It builds the viewer URLs
 * for all pictures from the post's prefix and the total size it receives, then displays the entry
 * at position into the given image view with the adapter's display options. position must be an
 * index into imgs.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.ImageView;

import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.widget.MultiImageView;

import java.util.List;

class ImageLoadListener2 implements MultiImageView.OnLoadTransfereeImgL {
    final CircleDetailPostAdapter adapter;
    final String imagePrefix;

    ImageLoadListener2(CircleDetailPostAdapter adapter, String imagePrefix) {
        this.adapter = adapter;
        this.imagePrefix = imagePrefix;
    }

    @Override
    public void loadImg(ImageView curImageView, final int position, List<WorkPic> imgs, int w, int h, final List<ImageView> imageViewList) {

        final List<String> thirdUrls = adapter.buildTransferUrls(imagePrefix, imgs, w, h);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(thirdUrls.get(position), curImageView, adapter.imageLoader, new ImageLoadListener3(this, position, imgs, curImageView, thirdUrls, imageViewList));
    }


}
