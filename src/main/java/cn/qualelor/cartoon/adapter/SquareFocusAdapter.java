/*
 * Lists NewSquareFocusBean entries in a RecyclerView, each row with a name, avatar, post count and
 * an optional auth image. In edit mode each row replaces its attribute area with a cancel button.
 * Tapping that button runs ConcernClickListener, which shows the shared loadingDialog and calls
 * cancelConcern. The ItemStatusTask it starts reports to ConcernCallback, which removes the bean
 * from items and closes the dialog. A tap elsewhere on a row goes to the ViewClickListener given
 * to setListener.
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

public class SquareFocusAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Shared by all rows: ConcernClickListener creates it on first use and shows it, and
     * ConcernCallback dismisses it when a request finishes.
     */
    protected LoadingDialog loadingDialog = null;

    /**
     * Held by reference from the constructor, and ConcernCallback removes beans from it directly,
     * so the caller's list changes too.
     */
    ArrayList<NewSquareFocusBean> items;
    /**
     * When true, each bound row shows the cancel button instead of the attribute area.
     */
    private boolean editMode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThemeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SquareFocusAdapter(Context context, ArrayList<NewSquareFocusBean> themes) {
        this.context = context;
        this.items = themes;

    }

    class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView cancelConcernView;
        LinearLayout attrLayout;
        TextView introView;
        TextView workNumView;
        SimpleDraweeView themeImage;
        TextView introAltView;
        RelativeLayout itemLayout;
        SimpleDraweeView authorImage;

        @Override
        public void onClick(View v) {
            // The listener must be set before any row is tapped, because it is called without a
            // null check.
            listener.onViewClick(v);
        }

        public ThemeViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.theme_work_title);
            cancelConcernView = (TextView) view.findViewById(R.id.cancel_concern);
            attrLayout = (LinearLayout) view.findViewById(R.id.theme_attr);
            introView = (TextView) view.findViewById(R.id.theme_work_introduction);
            workNumView = (TextView) view.findViewById(R.id.theme_work_num);
            themeImage = (SimpleDraweeView) view.findViewById(R.id.all_theme_img);
            introAltView = (TextView) view.findViewById(R.id.theme_work_introduction);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            // A click anywhere on the row goes to onClick, which passes the tapped view on to the
            // listener.
            view.setOnClickListener(this);
            authorImage = (SimpleDraweeView) view.findViewById(R.id.author_img);
        }
    }

    public ThemeViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the item's root view from XML are
        // not applied.
        View item = LayoutInflater.from(context).inflate(R.layout.all_theme_list_item, null);
        ThemeViewHolder holder = new ThemeViewHolder(item);

        return holder;
    }

    public void bindHolder(ThemeViewHolder holder, final int position) {
        holder.titleView.setText(StringUtils.formatText(items.get(position).getNickname()));
        Uri uri = Uri.parse(items.get(position).getHead());
        holder.themeImage.setImageURI(uri);
        // Both branches set both views, so a recycled holder always matches the current mode.
        if (editMode) {
            holder.attrLayout.setVisibility(View.GONE);
            holder.cancelConcernView.setVisibility(View.VISIBLE);
        } else {
            holder.cancelConcernView.setVisibility(View.GONE);
            holder.attrLayout.setVisibility(View.VISIBLE);
        }
        holder.introView.setVisibility(View.VISIBLE);

        // With a null auth URL the image is cleared, so a recycled row does not show the previous
        // item's image.
        if (items.get(position).getUser_auth_url() != null) {
            holder.authorImage.setImageURI(Uri.parse(items.get(position).getUser_auth_url()));
        } else {
            holder.authorImage.setImageURI((Uri) null);
        }

        holder.introView.setVisibility(View.VISIBLE);
        // The listener keeps the position from bind time, and ConcernClickListener uses it to read
        // the bean from items when clicked.
        holder.cancelConcernView.setOnClickListener(new ConcernClickListener(SquareFocusAdapter.this, position));
        // The post count follows the label "帖子 ", e.g. a count of 12 is shown as "帖子 12".
        holder.workNumView.setText("帖子 " + items.get(position).getWork_num());
        holder.introAltView.setVisibility(View.GONE);

    }

    public void setListener(ViewClickListener clickListener) {
        this.listener = clickListener;
    }

    private ViewClickListener listener;

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Only stores the flag; visible rows switch only after the adapter is notified and rebinds
     * them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Sends an ItemStatusTask for the current user and concernId, with 1 as its last argument.
     * Nothing is sent when AppUtils.getAppContext returns null.
     */
    void cancelConcern(final int concernId, final NewSquareFocusBean focusBean) {
        AppContext appContext = AppUtils.getAppContext(context);
        if (appContext != null) {
            int userId = appContext.getUserId();
            ItemStatusTask task = new ItemStatusTask(context, userId, concernId, 1);
            // The callback receives concernId as its position argument, so on success it compares
            // the response id with the concern id.
            task.setCallback(new ConcernCallback(this, concernId, focusBean));
            task.start2();
        }
    }
}
