/*
 * Supplies gallery images for advertisement entries: the base gallery adapter calls bindImage for
 * each row, and this class casts the row object to SquareAdvertise and loads its thumb address
 * into the Fresco drawee view.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;

import cn.qualelor.cartoon.bean.SquareAdvertise;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdvertiseAdapter extends AbstractGalleryAdapter {
    protected int viewType;

    public AdvertiseAdapter(List<Object> medias, Context context, int viewType) {
        super(medias, context);

        this.viewType = viewType;
    }


    @Override
    protected void bindImage(SimpleDraweeView mDraweeView, Object rowData, int position) {

        // The cast assumes every non-null object in the medias list is a SquareAdvertise; any
        // other type throws ClassCastException here.
        SquareAdvertise advertise = (SquareAdvertise) rowData;
        // With a null row or a null thumb nothing is set, so the view keeps whatever image it
        // already showed.
        if(advertise!=null && advertise.getThumb()!=null) {
            Uri uri = Uri.parse(advertise.getThumb());
            mDraweeView.setImageURI(uri);
        }

    }

}
