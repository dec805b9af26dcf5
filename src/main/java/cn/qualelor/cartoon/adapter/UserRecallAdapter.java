/*
 * RecyclerView adapter that shows a list of RewordInfo entries as a picture and a name-with-count
 * label. RecyclerView's create and bind calls forward to createHolder and bindHolder. The list
 * passed to the constructor is read directly, so it must not be null.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.RewordInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserRecallAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RewordInfo> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        UserRecallViewHolder holder = (UserRecallViewHolder) recyclerViewHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public UserRecallAdapter(Context context, List<RewordInfo> items) {
        this.context = context;
        this.items = items;
    }

    public UserRecallViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_width and layout_height from
        // XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_recall, null);
        return new UserRecallViewHolder(view);
    }

    public void bindHolder(UserRecallViewHolder holder, int position) {
        RewordInfo info = items.get(position);
        // A null entry leaves the holder untouched; otherwise a good named A with count 3 is
        // labelled "Ax3".
        if (info != null) {
            holder.image.setImageURI(Uri.parse(info.getGood_picture()));
            holder.text.setText(info.getGood_name() + "x" + info.getGood_num());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class UserRecallViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView text;

        public UserRecallViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        /**
         * Runs from the constructor, after super has stored itemView, which the lookups read.
         */
        private void bindViews() {
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_user_recall_sdv);
            text = (TextView) itemView.findViewById(R.id.item_user_recall_tv);
        }
    }

}
