package cn.qualelor.cartoon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.ArrayList;
import java.util.List;

class PublishImageClickListener implements View.OnClickListener {
    final PublishImageAdapter2 owner;
    final int type;
    final int position;
    final RecyclerView.ViewHolder holder;

    PublishImageClickListener(PublishImageAdapter2 owner, int type, int position, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.type = type;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // type 1 is the "add image" slot, the others open the image viewer
        if (type == 1) {
            if (owner.listener != null)
            owner.listener.onItemsChanged(owner.media);
        } else {
            // URLs are added in media order, so index position in this list is the tapped image.
            List<String> list= new ArrayList<>();
            for (int i=0;i<owner.media.size();i++){
                String url="file://" + owner.media.get(i).getPath();
                list.add(url);
            }
            if (owner.listener != null)
            owner.transferee.apply(com.transferee.b.TransferConfig.builder().setPosition(position)
                    .setImageViews(owner.toViewList(((PublishImageAdapter2.PublishImageViewHolder) holder).image))
                    .setOriginalUrls(list)
                    .setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
                    .setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
                    .setJustLoadHitImage(false)
                    .setNowThumbnailIndex(position)
                    .setEnableDismiss(true)
                    .setImageLoader(com.transferee.loader.DefaultImageLoader.create(owner.context))
                    .build()).show();
        }
    }
}
