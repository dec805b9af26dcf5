/*
 * Renders rating comments for a book as RecyclerView rows and wires each interactive part of a row
 * to a small listener class in this package. Praise taps go through togglePraise, which sends a
 * signed request; ScorePraiseCallback then updates the row views and the item. Avatar and name
 * taps go through openUserHome. Row taps and long presses read the book fields and the shared
 * popupMenu. Call setBookInfo before rows are tapped, because the detail screen's extras come from
 * those fields.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter {

    /**
     * These fields are package-visible so the listener classes can read them. Context must be an
     * Activity, because ScoreDetailClickListener casts it to start the detail screen for a result.
     */
    Context context;
    private ArrayList<ScoreListBean.ScoreItemDetailBean> items;
    /**
     * ScoreLongClickListener creates this on the first long press, and it is then reused for every
     * row.
     */
    CopyPopupWindow popupMenu;
    /**
     * Passed through unchanged to the detail screen as the "cartoontype" extra.
     */
    int cartoonType;
    /**
     * bookId, bookName and bookThumb keep their defaults, 0 and null, until setBookInfo runs.
     */
    int bookId;
    private final HomeEventReporter analytics;
    String bookName;
    String bookThumb;

    public ScoreAdapter(Context context, ArrayList<ScoreListBean.ScoreItemDetailBean> items, int cartoonType) {
        this.context = context;
        this.items = items;
        this.cartoonType = cartoonType;
        this.analytics = new HomeEventReporter(context);
    }

    public void setBookInfo(int id, String name, String thumb) {
        bookId = id;
        bookName = name;
        bookThumb = thumb;
    }

    public ScoreViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.score_list_item_layout, parent, false);
        return new ScoreViewHolder(itemView);
    }

    public void bindItem(ScoreViewHolder holder, final int position) {
        final ScoreListBean.ScoreItemDetailBean item = items.get(position);

        // Uri.parse throws on a null string, so each item needs a non-null head value.
        holder.avatar.setImageURI(Uri.parse(item.getHead()));
        holder.nameText.setText(StringUtils.formatText(item.getNickname()));
        holder.contentText.setText(item.getContent());
        holder.ratingBar.setRating(item.getScore());
        // add_time is in seconds. Multiplying by the long 1000L gives milliseconds without int
        // overflow; for example, 1,500,000,000 becomes 1,500,000,000,000.
        holder.timeText.setText(StringUtils.friendlyTime(StringUtils.toDate(item.getAdd_time() * 1000L)));

        // A zero count shows the fixed label instead of "0"; a support of 12 shows "12".
        if (item.getSupport() == 0) {
            holder.praiseNumText.setText("赞");
        } else {
            holder.praiseNumText.setText(item.getSupport() + "");
        }

        // The icon follows the item's flag at bind time. ScorePraiseCallback later rewrites both
        // the flag and the icon after a successful reply.
        if (item.getIs_parise() == 0) {
            holder.praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praise);
        } else {
            holder.praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praised);
        }


        // Listeners are rebuilt on every bind so they capture the current item and holder. Tapping
        // the icon or the count both toggle praise, but only the count listener checks login
        // first.
        holder.praiseIcon.setOnClickListener(new ScorePraiseClickListener(this, item, holder));
        holder.praiseNumText.setOnClickListener(new ScorePraiseLoginClickListener(this, item, holder));
        holder.container.setOnClickListener(new ScoreDetailClickListener(this, item));
        holder.container.setOnLongClickListener(new ScoreLongClickListener(this, item));
        holder.avatar.setOnClickListener(new ScoreUserClickListener(this, item));
        holder.nameText.setOnClickListener(new ScoreUserNameClickListener(this, item));
    }

    /**
     * Sends a request to flip this comment's praise state. The item is not changed here:
     * ScorePraiseCallback updates the given views and the item only when the reply parses with
     * code 0.
     */
    void togglePraise(ScoreListBean.ScoreItemDetailBean item, ImageView praiseIcon, TextView praiseText) {
        // The analytics event is reported before the request, so a tap is counted whether or not
        // the request succeeds.
        if (analytics != null)
            analytics.reportSuperS4("评分_赞", 575);

        AppContext appContext = AppContext.getInstance();
        String commentId = String.valueOf(item.getCid());
        // Request the opposite of the current praise state.
        int type = item.getIs_parise() == 0 ? 1 : 0;
        // The signed GET request carries the user id, comment id and requested type. The callback
        // receives the views passed in, and only it updates them.
        OkHttpUtils.get().url(UrlConfig.giveScorePraiseUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("commentid", commentId)
                .addParams("type", String.valueOf(type))
                .sign(true, null)
                .build()
                .execute(new ScorePraiseCallback(this, praiseIcon, praiseText, item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ScoreViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens the commenter's profile with their user id as "targetid". The avatar and name
     * listeners both call this.
     */
    final void openUserHome(ScoreListBean.ScoreItemDetailBean item) {
        Intent intent = new Intent(context, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", item.getUserid());
        AppUtils.startActivity(context, PersonalNewHomeActivity.class, intent);
    }

    /**
     * Caches the row's views. The praise listeners read praiseIcon and praiseNumText from it to
     * pass them to togglePraise.
     */
    protected class ScoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        SimpleDraweeView avatar;
        TextView nameText;
        TextView contentText;
        RatingBar ratingBar;
        TextView timeText;
        TextView praiseNumText;
        ImageView praiseIcon;

        public ScoreViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.ll_score_item);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_score_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_score_item_username);
            contentText = (TextView) itemView.findViewById(R.id.tv_score_item_content);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_item_cartoon_starbar);
            praiseNumText = (TextView) itemView.findViewById(R.id.tv_scrore_item_praise_num);
            timeText = (TextView) itemView.findViewById(R.id.tv_score_item_time);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_score_item_praise);
        }
    }
}
