/*
 * Fills a RecyclerView with the user's circles from the items list kept by BaseListAdapter. Each
 * row shows an avatar built from baseUrl plus the head path and resized to the view, along with
 * the circle name and an up_num count badge. The overriding create and bind methods just forward
 * to createItemViewHolder and bindItemViewHolder. Row taps go through MyCircleClickListener to the
 * listener given to the constructor.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MyChongQuanBean;
import cn.qualelor.cartoon.common.ImageUrlUtils;

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MyCircleAdapter extends BaseListAdapter<MyChongQuanBean> {
    OnMyCircleClickListener listener;
    Context context5;
    ArrayList<MyChongQuanBean> circles;
    /**
     * Prefix joined to each head path; while it is null no avatar is loaded.
     */
    String baseUrl;
    public interface OnMyCircleClickListener{
        void onItemClick(View v, int position, int cid);
    }

    @Override
    public MyCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Every holder comes from createItemViewHolder, so this cast holds.
        bindItemViewHolder((MyCircleViewHolder) vh,position);
    }
    public MyCircleAdapter(Context context,OnMyCircleClickListener listener){
        super(context);
        this.listener = listener;
        this.context5 = context;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public MyCircleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the XML layout params apply.
        View v = LayoutInflater.from(context5).inflate(R.layout.item_mychongquan,parent,false);
        return new MyCircleViewHolder(v);
    }

    public void bindItemViewHolder(MyCircleViewHolder vh, int position) {
        MyChongQuanBean circle = items.get(position);
        // A null entry leaves the row untouched and gives it no new click listener.
        if(items!=null&&items.get(position)!=null){
            String head = items.get(position).getHead();
            // A null head or a null baseUrl leaves the avatar as it was.
            if (head != null) {
                if(baseUrl!=null){
                    String url = baseUrl+head;
                    String resizedUrl = ImageUrlUtils.getResizedUrl(url, vh.avatar.getLayoutParams().width,vh.avatar.getLayoutParams().height);
                    vh.avatar.setImageURI(Uri.parse(resizedUrl));
                }

            }
            if(items.get(position).getName()!=null){
                vh.nameView.setText(items.get(position).getName());
            }
            String upNum = items.get(position).getUp_num();
            if(upNum!=null){
                // A count of exactly "0" hides the badge. Other values pick the background by
                // length: "7" gets the small shape and "12" the big one. A null count leaves the
                // badge as it was.
                if("0".equals(upNum)){
                    vh.countView.setVisibility(View.GONE);
                }else{
                    if(upNum.length()>=2){
                        vh.countView.setBackgroundResource(R.drawable.shape_blue_big);
                    }else {
                        vh.countView.setBackgroundResource(R.drawable.shape_blue);
                    }
                    vh.countView.setText(upNum);
                    vh.countView.setVisibility(View.VISIBLE);
                }

            }
            // The bind-time position is what the click later uses to look up the cid.
            vh.itemLayout.setOnClickListener(new MyCircleClickListener(this,position));
        }

    }

    class MyCircleViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView avatar;
        TextView nameView,countView;
        RelativeLayout itemLayout;
        public MyCircleViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_qz);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            countView = (TextView) itemView.findViewById(R.id.tv_num);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_item);
        }
    }

}
