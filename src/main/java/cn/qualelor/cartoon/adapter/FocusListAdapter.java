/*
 * RecyclerView adapter that shows a list of users, each row with nickname, avatar, optional badge
 * image and post count. Rows come from focusList, which the adapter keeps as passed in, so
 * CancelFocusCallback and RemoveFocusCallback remove entries straight from it and then call
 * notifyDataSetChanged. Row taps go to the ViewClickListener given through setListener, while each
 * row's cancel button starts an unlike request through CancelFocusClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FocusListAdapter extends RecyclerView.Adapter{
    /**
     * Package-visible, like appContext and focusList, so the click listeners and callbacks in this
     * package can reach them through the adapter.
     */
    Context context;
    final AppContext appContext;
    /**
     * Shared and changed in place by the callbacks; null is allowed and counts as empty in
     * getItemCount.
     */
    ArrayList<NewSquareFocusBean> focusList;
    private boolean hideCancelButton;
    /**
     * RemoveFocusCallback.onFinish dismisses it when it is set and showing.
     */
    protected LoadingDialog loadingDialog = null;
    /**
     * Must be set through setListener before rows are tapped, because the holder calls it without
     * a null check.
     */
    private ViewClickListener listener;
    /**
     * Looks up the row's child views once per inflated row so binding avoids repeated lookups; the
     * whole row is its own click target.
     */
    class FocusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SimpleDraweeView coverImage;
        TextView titleText;
        TextView cancelButton;
        LinearLayout attrLayout;
        TextView workNumText;
        SimpleDraweeView authorAvatar;
        TextView introText;
        RelativeLayout itemLayout;
        TextView introTextAlt;
        public FocusViewHolder(final View convertView) {
            super(convertView);
            titleText = (TextView) convertView
                    .findViewById(R.id.theme_work_title);
            cancelButton = (TextView) convertView
                    .findViewById(R.id.cancel_concern);
            attrLayout = (LinearLayout) convertView
                    .findViewById(R.id.theme_attr);
            introText = (TextView) convertView
                    .findViewById(R.id.theme_work_introduction);
            workNumText = (TextView) convertView
                    .findViewById(R.id.theme_work_num);
            coverImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.all_theme_img);
            // introTextAlt is looked up with the same id as introText, so both fields hold the
            // same view.
            introTextAlt = (TextView) convertView
                    .findViewById(R.id.theme_work_introduction);
            itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_item);
            convertView.setOnClickListener(this);
            authorAvatar = (SimpleDraweeView) convertView
                    .findViewById(R.id.author_img);
        }

        @Override
        public void onClick(View v) {
            // Passes only the clicked view, with no position or bean attached.
            listener.onViewClick(v);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // onCreateViewHolder only returns FocusViewHolder, so this cast holds for every holder of
        // this adapter.
        bindFocusItem((FocusViewHolder) holder,
                pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFocusViewHolder(parent, viewType);
    }
    public FocusListAdapter(Context context,
                            ArrayList<NewSquareFocusBean> focusList) {
        this.context = context;
        // Resolved once here; CancelFocusClickListener reads the signed-in user's id from it.
        this.appContext = AppUtils.getAppContext(context);
        this.focusList = focusList;
    }



    public FocusViewHolder createFocusViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, and RecyclerView attaches the returned row itself.
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.all_fensi_item, null);
        return new FocusViewHolder(convertView);
    }


    public void bindFocusItem(FocusViewHolder holder,
                                int position) {
        // bean is captured for the cancel listener; the other reads go through focusList with the
        // same index.
        final NewSquareFocusBean bean = focusList.get(position);
        holder.titleText.setText(StringUtils.formatText(focusList.get(
                position).getNickname()));
        Uri uri = Uri.parse(focusList.get(position).getHead());
        holder.coverImage.setImageURI(uri);
        // The flag toggles attrLayout only; cancelButton itself is not touched here.
        if (hideCancelButton) {
            holder.attrLayout.setVisibility(View.GONE);
        } else {
            holder.attrLayout.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind pins this bind's bean and position; after
        // notifyDataSetChanged every visible row is rebound with fresh ones.
        holder.cancelButton.setOnClickListener(new CancelFocusClickListener(this,bean,position));

        holder.introText.setVisibility(View.VISIBLE);
        // A null URL clears the badge, so a recycled view does not keep the previous user's badge.
        if (focusList.get(position).getUser_auth_url() != null) {
            holder.authorAvatar.setImageURI(Uri.parse(focusList.get(
                    position).getUser_auth_url()));
        } else {
            holder.authorAvatar.setImageURI((Uri) null);
        }
        holder.introText.setVisibility(View.VISIBLE);

        // Example: a work count of 12 shows as 当前总帖数:12帖.
        holder.workNumText.setText("当前总帖数:"
                + focusList.get(position).getWork_num() + "帖");

        // Because introTextAlt is the same view as introText, this last call leaves the
        // introduction hidden after the earlier VISIBLE calls.
        holder.introTextAlt.setVisibility(View.GONE);

    }
    public void setListener(ViewClickListener listener){
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the adapter can be built before data arrives.
        if(focusList!=null&&focusList.size()!=0){
            return focusList.size();
        }else{
            return 0;
        }
    }
    /**
     * Takes effect on the next bind; existing rows change only once the adapter is notified.
     */
    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }

    /**
     * Starts an item status request for the signed-in user and lets RemoveFocusCallback drop the
     * bean from the list; without an AppContext no request is made.
     */
    private void cancelFocus(final int pos, final NewSquareFocusBean bean) {
        final AppContext appContext = AppUtils.getAppContext(context);
        if (appContext != null) {
            final int uid = appContext.getUserId();
            // The row position and a final argument of 1 go to the task, and RemoveFocusCallback
            // compares the reply's id against the same pos.
            ItemStatusTask itemStatusTask = new ItemStatusTask(context, uid,
                    pos, 1);
            itemStatusTask.setCallback(new RemoveFocusCallback(this,pos,bean));
            itemStatusTask.start2();

        }
    }
}
