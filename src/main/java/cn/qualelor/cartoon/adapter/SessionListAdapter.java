/*
 * Shows blocked users, reusing the banned-list row layout with the time hidden and the button
 * labelled as unblock. An unblock click creates a BadgeHelper with an UnblockResultCallback and
 * asks it to remove the user from the blacklist. When that callback reports on as true, the
 * optional itemRemovalListener gets the row's bind-time position. The adapter never removes
 * entries itself, so the listener owner must update the list and notify.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.helper.ProfileClickListener;
import cn.qualelor.cartoon.request2.BadgeHelper;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SessionListAdapter extends RecyclerView.Adapter {
    private List<ZpSessionListBean> sessionList   = null;
    private Context                 context;
    /**
     * Package-private so UnblockResultCallback can read it through getAdapter(). It stays null
     * until setItemRemovalListener is called.
     */
    IndexListener                   itemRemovalListener = null;
    
    public SessionListAdapter(List<ZpSessionListBean> sessionList, Context context) {
        this.sessionList = sessionList;
        this.context = context;
        
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All holders come from createSessionHolder, so the cast always holds.
        bindSessionItem((SessionItemHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSessionHolder(parent, viewType);
    }
    
    public SessionItemHolder createSessionHolder(ViewGroup parent, int viewType) {
        // Inflates the banned-list row layout, so the ids looked up in SessionItemHolder must
        // exist in that layout.
        return new SessionItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bannedlist_adapter, parent, false));
    }
    
    public void bindSessionItem(SessionItemHolder holder, int position) {
        holder.unblockButton.setText("解除屏蔽");
        // Empty names, heads and auth URLs clear the field, so a recycled holder does not keep the
        // previous row's values.
        if (!TextUtils.isEmpty(sessionList.get(position).getUsername())) {
            holder.nameText.setText(sessionList.get(position).getUsername());
        } else {
            holder.nameText.setText("");
        }
        // The time field is hidden on every bind, since sessions have no time to show.
        holder.timeText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(sessionList.get(position).getHead())) {
            holder.avatarImage.setImageURI(Uri.parse(sessionList.get(position).getHead()));
        } else {
            holder.avatarImage.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(sessionList.get(position).getUser_auth_url())) {
            holder.authImage.setImageURI(Uri.parse(sessionList.get(position).getUser_auth_url()));
        } else {
            holder.authImage.setImageURI((Uri) null);
        }
        // The bind-time position is captured, and the unblock callback later reports this value.
        holder.unblockButton.setOnClickListener(new SessionUnblockClickListener(position, sessionList.get(position)));
        // A click on the user area opens that user's profile, using the id as a string.
        holder.userLayout.setOnClickListener(new ProfileClickListener(context, sessionList.get(position).getUserid() + ""));
    }
    
    /**
     * While this is null, a successful unblock is not reported and the row stays.
     */
    public void setItemRemovalListener(IndexListener listener) {
        this.itemRemovalListener = listener;
    }
    
    @Override
    public int getItemCount() {
        // A null list shows no rows. There is no footer here.
        return (sessionList == null) ? 0 : sessionList.size();
    }
    
    /**
     * 会话列表项视图缓存器
     * 
     * 
     */
    class SessionItemHolder extends RecyclerView.ViewHolder {
        
        private TextView        unblockButton; // 解除屏蔽按钮
        private SimpleDraweeView avatarImage;    // 用户头像
        private TextView        nameText;        // 用户昵称
        private TextView        timeText;        // 时间
        private SimpleDraweeView authImage;      // 用户认证图标
        private LinearLayout     userLayout;      // 用户区域布局
        
        public SessionItemHolder(View view) {
            super(view);
            userLayout = (LinearLayout) view.findViewById(R.id.linlayou_user);
            unblockButton = (TextView) view.findViewById(R.id.b_delete);
            nameText = (TextView) view.findViewById(R.id.t_name);
            timeText = (TextView) view.findViewById(R.id.t_time);
            avatarImage = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview);
            authImage = (SimpleDraweeView) view.findViewById(R.id.author_img);
        }
    }
    
    class SessionUnblockClickListener implements View.OnClickListener {
        /**
         * Package-private so UnblockResultCallback can read the position to report.
         */
        int                position   = 0;
        private ZpSessionListBean session    = null;

        public SessionUnblockClickListener(int position, ZpSessionListBean session) {
            this.position = position;
            this.session = session;
        }

        // 所属的适配器
        SessionListAdapter getAdapter() {
            // Returns the enclosing adapter, so code outside this class can reach its
            // itemRemovalListener.
            return SessionListAdapter.this;
        }

        @Override
        public void onClick(View v) {
            // A new helper is created per click, bound to a callback that holds this listener's
            // position.
            BadgeHelper helper = new BadgeHelper(new UnblockResultCallback(this));
            helper.removeFromBlacklist(session.getUserid(), context);
        }

    }
}
