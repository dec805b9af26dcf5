/*
 * Lists circle members, each with an avatar, a nickname and an auth badge. In any mode other than
 * 1, each row's undo button asks CircleMemberManager to confirm a withdraw for that member. The
 * manager reports back through this adapter as its CompositeTextListener: onSelected(tag) removes
 * the row at that index and tells the ToggleListener once the list is empty, and onMessage shows a
 * toast. Whole-row taps go to an optional ViewClickListener. Call setMode before rows bind,
 * because rows already on screen keep their button state until they are rebound.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpInsectCircleDataBean;
import cn.qualelor.cartoon.callback.CompositeTextListener;
import cn.qualelor.cartoon.callback.ToggleListener;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request2.CircleMemberManager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MembersManagementAdapter extends RecyclerView.Adapter<MembersManagementAdapter.MemberViewHolder> implements CompositeTextListener {

    /**
     * The caller's list is used directly and shrunk in place by onSelected.
     */
    private List<ZpInsectCircleDataBean.CircleUserInfo> users = null;
    private Context context;
    /**
     * 1 hides the undo button, and any other value wires it to a withdraw request.
     */
    private int mode = 0;
    private CircleMemberManager actionHelper;
    private ViewClickListener clickListener;
    private ToggleListener emptyListener = null;

    public MembersManagementAdapter(List<ZpInsectCircleDataBean.CircleUserInfo> users, Context context, ToggleListener listener) {
        this.users = users;
        this.context = context;
        // The helper receives this adapter as its callback, so the results of confirmWithdraw come
        // back through onSelected and onMessage.
        this.actionHelper = new CircleMemberManager(context, this);
        this.emptyListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members_management, parent,
                false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {

        if (mode == 1) {
            // 模式为1时不显示撤回按钮
            holder.undoButton.setVisibility(View.INVISIBLE);
        } else {
            // The listener captures the member and the bind-time index, and that index returns
            // later as the tag in onSelected.
            holder.undoButton.setOnClickListener(new MemberClickListener(users.get(position), position));
        }

        if(users.get(position).getUser_auth_url() != null) {
            holder.authorImage.setImageURI(Uri.parse(users.get(position).getUser_auth_url()));
        } else {
            // The cast selects the Uri overload, so a member without an auth URL gets a cleared
            // badge rather than one from a recycled row.
            holder.authorImage.setImageURI((Uri) null);
        }
        // When the nickname is empty, the text view is left untouched.
        if (!TextUtils.isEmpty(users.get(position).getNickname())) {
            holder.nameText.setText(StringUtils.formatText(users.get(position).getNickname()));
        }

        if (!TextUtils.isEmpty(users.get(position).getHeadpic())) {
            holder.headImage.setImageURI(Uri.parse(users.get(position).getHeadpic()));
        }

        // Concatenating with "" turns a null head picture into the text "null" instead of passing
        // null to the logger.
        Logger.logErrorWithTag(MembersManagementAdapter.class.getSimpleName(),
                "" + users.get(position).getHeadpic());
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView headImage;
        private TextView nameText;
        private Button undoButton;
        private SimpleDraweeView authorImage;


        /**
         * A tap anywhere on the row forwards the view to the listener set through
         * setClickListener, and is ignored when none is set.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onViewClick(v);
            }
        }

        public MemberViewHolder(View itemView) {
            super(itemView);
            undoButton = (Button) itemView.findViewById(R.id.b_undo);
            itemView.setOnClickListener(this);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.i_head);
            nameText = (TextView) itemView.findViewById(R.id.t_name);
            authorImage = (SimpleDraweeView) itemView.findViewById(R.id.author_img);
        }
    }


    class MemberClickListener implements View.OnClickListener {

        private ZpInsectCircleDataBean.CircleUserInfo user = null;
        private int position = 0;
        /**
         * Stays 0 and is passed unchanged to confirmWithdraw.
         */
        private int page = 0;

        public MemberClickListener(ZpInsectCircleDataBean.CircleUserInfo user, int position) {

            this.user = user;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            actionHelper.confirmWithdraw(position, page, user);
        }
    }

    /**
     * tag is the row index the listener passed to confirmWithdraw.
     */
    @Override
    public void onSelected(int tag) {

        // The size check skips removal on an empty list, so a late callback does nothing there.
        if (users.size() > 0) {
            users.remove(tag);
            notifyItemRemoved(tag);
            // The full refresh after notifyItemRemoved rebinds every row, so each undo listener
            // picks up its shifted index. For example, after removing index 1 of 3, the former
            // index-2 row rebinds with position 1.
            notifyDataSetChanged();
        }

        // Runs after any removal, so deleting the last member calls onToggle(true) exactly when
        // the list becomes empty.
        if (users.size() == 0 && emptyListener != null) {
            emptyListener.onToggle(true);
        }
    }

    @Override
    public void onMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
