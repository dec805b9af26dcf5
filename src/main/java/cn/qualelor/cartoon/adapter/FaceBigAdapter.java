/*
 * Supplies a grid of face images read from the app's assets, one face_big_image cell per file name
 * in faces. faceType picks the asset folder: 0 for chongzi, 1 for chongniang. Cells reuse a
 * FaceBigViewHolder kept in the view tag. Each bind either shows the fixed delete icon for the
 * emotion_del_normal.png entry or loads the asset through a Fresco controller that auto-plays
 * animations.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FaceBigAdapter extends BaseAdapter {

    private final static String TAG = "FaceGVAdapter";

    private Context context;
    /**
     * File names relative to the chosen asset folder; each name is also shown as its cell's text.
     */
    private List<String> faces;
    /**
     * Only 0 and 1 map to a folder; any other value leaves the image URI null.
     */
    private int faceType;

    public FaceBigAdapter(List<String> faces, Context context, int faceType) {
        this.faces = faces;
        this.context = context;
        this.faceType = faceType;
    }

    /**
     * After this call getView can no longer inflate new cells, since LayoutInflater.from needs the
     * context; only recycled cells can still be bound.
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
        FaceBigViewHolder  viewHolder;
        if (convertView == null) {
            viewHolder = new FaceBigViewHolder ();
            convertView = LayoutInflater.from(context).inflate(R.layout.face_big_image, null);
            viewHolder.faceImage = (SimpleDraweeView)convertView.findViewById(R.id.face_img);
            viewHolder.deleteIcon = (ImageView)convertView.findViewById(R.id.delete_face);
            viewHolder.faceText = (TextView)convertView.findViewById(R.id.face_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (FaceBigViewHolder)convertView.getTag();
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
        
        // Both branches set the visibility of both views, so a recycled cell that last showed a
        // face shows only the delete icon, and the reverse.
        if (faces.get(position).equals("emotion_del_normal.png")) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.faceImage.setVisibility(View.GONE);
            viewHolder.deleteIcon.setImageResource(R.drawable.emotion_del_normal);
        }else {
            // A new controller on each bind replaces the recycled cell's previous image request;
            // autoplay starts animated faces as soon as they load.
            AbstractDraweeController c = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
            viewHolder.faceImage.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.faceImage.setController(c);
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.faceImage.setVisibility(View.VISIBLE);
        }

        // The file name is written as the cell text for every entry, including the delete entry.
        viewHolder.faceText.setText(faces.get(position));
        return convertView;
    }

    class FaceBigViewHolder {
        SimpleDraweeView faceImage;
        ImageView deleteIcon;
        TextView faceText;
    }
}
