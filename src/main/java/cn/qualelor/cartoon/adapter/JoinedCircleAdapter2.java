/*
 * Shows the circles the user has joined as rows with an avatar, a name and an optional role tag.
 * Tapping a row opens that circle's detail screen. The list and context are package-visible
 * because CircleItemClickListener reads both when a row is tapped.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JoinedCircleAdapter2 extends RecyclerView.Adapter {

    /**
     * Read by CircleItemClickListener at click time, so its contents then decide which circle
     * opens.
     */
    List<ZpJoinedCircleBean> circles;

    Context context;

    public JoinedCircleAdapter2(Context context, List<ZpJoinedCircleBean> circles) {
        super();
        this.context = context;
        this.circles = circles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        JoinedCircleViewHolder cell = (JoinedCircleViewHolder) holder;
        bindCircle(cell, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        JoinedCircleViewHolder cell = null;
        cell = createCircleHolder(viewGroup, viewType);
        return cell;
    }

    /**
     * Inflated without attaching to the parent; RecyclerView adds the view itself.
     */
    public JoinedCircleViewHolder createCircleHolder(ViewGroup parent, int viewType) {
        return new JoinedCircleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_joined_circle, parent, false));
    }

    public void bindCircle(JoinedCircleViewHolder holder, int position) {

        // A null head gives a null Uri, which clears the image.
        holder.headImage.setImageURI(UriUtil.parseUriOrNull(circles.get(position).getHead()));
        holder.nameText.setText(circles.get(position).getName());

        // is_master 0 hides the tag, 1 shows 圈主 on one gray background, and 2 shows 小圈主 on
        // another. Any other value leaves the tag as the holder's previous bind left it.
        if (circles.get(position).getIs_master() == 0) {
            holder.masterTag.setVisibility(View.GONE);
        } else if (circles.get(position).getIs_master() == 1) {
            holder.masterTag.setVisibility(View.VISIBLE);
            holder.masterTag.setText("圈主");
            holder.masterTag.setBackgroundResource(R.drawable.rect_gray_8);
        } else if (circles.get(position).getIs_master() == 2) {
            holder.masterTag.setVisibility(View.VISIBLE);
            holder.masterTag.setText("小圈主");
            holder.masterTag.setBackgroundResource(R.drawable.rect_gray_14);
        }

        // The click goes on the inner container; only the position is captured now, and the circle
        // is looked up when tapped.
        holder.container.setOnClickListener(new CircleItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return circles == null ? 0 : circles.size();
    }

    class JoinedCircleViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout root;
        private LinearLayout container;
        private SimpleDraweeView headImage;
        private TextView nameText;
        private TextView masterTag;

        public JoinedCircleViewHolder(View view) {
            super(view);
            root =(RelativeLayout) view.findViewById(R.id.relativeLayout);
            container = (LinearLayout) view.findViewById(R.id.linlayou);
            headImage = (SimpleDraweeView) view.findViewById(R.id.simpview);
            nameText = (TextView) view.findViewById(R.id.t_name);
            masterTag = (TextView) view.findViewById(R.id.t_isquan);
        }
    }
}
