/*
 * Supplies face cells from the app's assets, one face_image cell with an image and its file name
 * for each entry in faces. faceType 0 reads from the chongzi folder and 1 from chongniang, while
 * other values give a null URI. Cells keep a FaceViewHolder in their tag, and each bind sets a
 * fresh Fresco controller with animation autoplay.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FaceGridAdapter extends BaseAdapter {

    private final static String TAG = "FaceGVAdapter";

    private Context context;
    private List<String> faces;
    private int faceType;

    public FaceGridAdapter(List<String> faces, Context context, int faceType) {
        this.faces = faces;
        this.context = context;
        this.faceType = faceType;
    }

    /**
     * Once the context is null, new cells cannot be inflated, so this belongs after the grid needs
     * no further cells.
     */
    public void clearContext() {
        this.context = null;
    }

    @Override
    public int getCount() {
        return faces.size();
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 创建每一个表情的View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder  viewHolder;
        if (convertView == null) {
            viewHolder = new FaceViewHolder ();
            convertView = LayoutInflater.from(context).inflate(R.layout.face_image, null);
            viewHolder.faceImage = (SimpleDraweeView)convertView.findViewById(R.id.face_img);
            viewHolder.faceText = (TextView)convertView.findViewById(R.id.face_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (FaceViewHolder)convertView.getTag();
        }
        Uri uri = null;
        switch (faceType) {
        case 0:
            uri = UriUtil.parseUriOrNull("asset:///face/chongzi/" + faces.get(position));
            break;
        case 1:
            uri = UriUtil.parseUriOrNull("asset:///face/chongniang/" + faces.get(position));
            break;
        }
        // Unlike FaceBigAdapter, no entry is treated specially: every name, including a delete
        // image name, is loaded as an asset.
        AbstractDraweeController c = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        viewHolder.faceImage.setController(c);
        viewHolder.faceText.setText(faces.get(position));


        return convertView;
    }

    class FaceViewHolder {
        SimpleDraweeView faceImage;
        TextView faceText;
    }
}
