/*
 * Endless gallery whose items are cast to AdItem; each cell loads that item's cover URI into the
 * SimpleDraweeView prepared by AbstractGalleryAdapter.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import cn.qualelor.cartoon.model.AdItem;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PhotoGalleryAdapter extends AbstractGalleryAdapter {

    protected int fillMode;

    public PhotoGalleryAdapter(List<Object> items, Context context,int fillMode) {
        super(items, context);
        this.fillMode = fillMode;

    }


    @Override
    protected void bindImage(SimpleDraweeView view, Object item, int position){
        AdItem adItem = (AdItem) item;
        // The base getView already sets CENTER_CROP, so other fillMode values keep the same scale
        // type.
        if(fillMode == 0){
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageURI(Uri.parse(adItem.getCover()));

    }
}
