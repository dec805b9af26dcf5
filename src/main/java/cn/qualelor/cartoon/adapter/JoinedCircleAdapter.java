/*
 * Shows the circles the user has joined in a RecyclerView, one row per ZpJoinedCircleBean with a
 * circular avatar, the circle name and a role badge. The is_master value picks the badge text and
 * background as well as the avatar's border colour. Data arrives through setCircles. Every row's
 * container gets a JoinedCircleClickListener that reports the position and circle id to the
 * OnCircleClickListener given to the constructor.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;
import cn.qualelor.cartoon.common.ImageUrlUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JoinedCircleAdapter extends RecyclerView.Adapter<JoinedCircleAdapter.JoinedCircleViewHolder> {
    OnCircleClickListener listener;
    Context context;
    public interface OnCircleClickListener{
        void onItemClick(View v,int position,int cid);
    }
    /**
     * Null until setCircles is called; getItemCount treats null as an empty list.
     */
    List<ZpJoinedCircleBean> circles;
    public JoinedCircleAdapter(Context context,OnCircleClickListener listener){
        this.listener = listener;
        this.context = context;
    }
    @Override
    public JoinedCircleAdapter.JoinedCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_jonine,null);
        return new JoinedCircleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(JoinedCircleAdapter.JoinedCircleViewHolder vh, int i) {
        ZpJoinedCircleBean zpJoinedCircleBean = circles.get(i);
        // A null entry skips all binding, so the recycled row keeps whatever it showed before.
        if(zpJoinedCircleBean!=null){
            int cid = zpJoinedCircleBean.getCid();
            String head = zpJoinedCircleBean.getHead();
            // The avatar URL is sized from the view's layout params, so the layout must give
            // explicit width and height for a useful resize. A null head clears the image.
            Uri uri = head == null ? null : Uri.parse(ImageUrlUtils.getResizedUrl(head,
                    vh.avatar.getLayoutParams().width, vh.avatar.getLayoutParams().height));
            vh.avatar.setImageURI(uri);
            String name = zpJoinedCircleBean.getName();
            if (name != null) {
                vh.nameView.setText(name);
            }
            // is_master 1 shows the first badge text on one gray background and 2 shows the second
            // text on another. Any other value hides the badge but keeps its space.
            if(zpJoinedCircleBean.getIs_master()==1){
                vh.badgeView.setVisibility(View.VISIBLE);
                vh.badgeView.setText("圈主");
                vh.badgeView.setBackgroundResource(R.drawable.rect_gray_8);
            }else if(zpJoinedCircleBean.getIs_master()==2){
                vh.badgeView.setVisibility(View.VISIBLE);
                vh.badgeView.setBackgroundResource(R.drawable.rect_gray_14);
                vh.badgeView.setText("小圈主");
            }else {
                vh.badgeView.setVisibility(View.INVISIBLE);
            }
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(context.getResources());
            // The avatar is rounded as a circle with a border 2.0 wide. Its colour matches the
            // role: light red for 1, light blue for 2, white otherwise.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
            roundingParams.setRoundAsCircle(true);

            int color;
            if (zpJoinedCircleBean.getIs_master() == 1) {
                color = Color.parseColor("#FF8c8C");
            } else if (zpJoinedCircleBean.getIs_master() == 2) {
                color = Color.parseColor("#6BC8EE");
            } else {
                color = Color.parseColor("#FFFFFF");
            }
            roundingParams.setBorder(color, 2.0f);
            builder.setRoundingParams(roundingParams);
            // The rounding is set on the view's own hierarchy on every bind, so a recycled row
            // takes the new border colour.
            vh.avatar.getHierarchy().setRoundingParams(roundingParams);
        }
        // The position captured here is the one the click later reports.
        vh.container.setOnClickListener(new JoinedCircleClickListener(this,i));
    }

    @Override
    public int getItemCount() {
        // Null or empty both give 0; otherwise the list size.
        return circles!=null&&circles.size()!=0?circles.size():0;
    }

    class JoinedCircleViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        LinearLayout container;
        private TextView nameView,badgeView;
        public JoinedCircleViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.cq_name);
            badgeView = (TextView) itemView.findViewById(R.id.t_isquan);
            container = (LinearLayout)itemView.findViewById(R.id.ll_item_chongquan);
        }
    }
    /**
     * Only replaces the reference; the adapter must be notified before rows show the new data.
     */
    public void setCircles(List<ZpJoinedCircleBean> circles) {
        this.circles = circles;
    }
}
