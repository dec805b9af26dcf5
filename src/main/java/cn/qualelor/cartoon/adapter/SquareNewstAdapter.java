/*
 * Binds a list of SquareNewstInfo posts into rows with avatar, author, time, text, one image or a
 * picture grid, and praise, share and delete-or-report buttons. Each bind gives the row's buttons
 * new listener objects that hold this adapter and the row position. These listeners read and
 * change newsList, userId, praisedPositions, animatedPositions, deleteDialog and shareDialog
 * directly. userId starts at 0 and is set only in notifyDataSetChanged, so that call must run
 * before rows can pick out the user's own posts. Sharing runs from showShareDialog to
 * ShareResultListener to reportShare.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的投稿Adapter
 **/
public class SquareNewstAdapter extends BaseAdapter {
    /**
     * Created lazily by showShareDialog and reused until a ShareResultListener outcome sets it
     * back to null.
     */
    ShareDialog shareDialog;
    /**
     * 当前展现的新鲜事的列表
     */
    List<SquareNewstInfo> newsList;
    Activity activity;
    /**
     * Shown as the report choices; the chosen index goes to ReportWorkTask.
     */
    String[] reportReasons;
    private String sourceName;
    /**
     * 删除新鲜事提示框
     */
    PromptDialog deleteDialog;
    /**
     * DESC:当前登录用户Id，默认为0
     */
    int userId = 0;
    /**
     * DESC:用来保存已播放点赞动画的位置
     */
    Map<Integer, Boolean> animatedPositions = new HashMap<Integer, Boolean>();
    /**
     * DESC:保存已点赞的位置
     */
    Map<Integer, Boolean> praisedPositions = new HashMap<>();

    /**
     * 列表项的内容变化监听器
     */
    public interface OnItemChangeListener {
        void onItemChanged(int position);
    }

    private OnItemChangeListener listener;

    /**
     * The list is held, not copied: the click callbacks remove and edit its items directly, so the
     * caller's list changes too.
     */
    public SquareNewstAdapter(Activity activity, List<SquareNewstInfo> list, String name) {
        this.activity = activity;
        this.newsList = list;
        this.sourceName = name;
        reportReasons = this.activity.getResources().getStringArray(R.array.report_comment);
        // One delete dialog is built here and shared by all rows; DeleteClickListener5 swaps its
        // prompt listener for each click.
        deleteDialog = new PromptDialog(activity, true);
        deleteDialog.setCancelText(R.string.no);
        deleteDialog.setConfirmText(R.string.yes);
        deleteDialog.setPromptText(R.string.del_square_confirm);
    }

    public void setListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Unlike CollectBookAdapter, a null list is not treated as empty here.
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Views are looked up once per inflated row and kept in the holder, which recycled
            // rows get back from the tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.mywork_list_item, null);
            holder.headerImage = (SimpleDraweeView) convertView.findViewById(R.id.square_newst_item_headerimg);
            holder.praiseImage = (ImageView) convertView.findViewById(R.id.square_newst_item_praise_img);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.square_newst_item_deleteimg);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.square_newst_item_ll);
            holder.authorText = (TextView) convertView.findViewById(R.id.square_newst_item_author);
            holder.timeText = (TextView) convertView.findViewById(R.id.square_newst_item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.square_newst_item_content);
            holder.contentImage = (SimpleDraweeView) convertView.findViewById(R.id.square_newst_item_contentimg);
            // The layout's own params for the content image are saved so a recycled row can
            // restore them after the local-item branch replaced them.
            holder.contentImageParams = holder.contentImage.getLayoutParams();
            holder.praiseNumText = (TextView) convertView.findViewById(R.id.square_newst_item_praise_num);
            holder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_praise);
            holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_share);
            holder.picGrid = (ScrollGridView) convertView.findViewById(R.id.square_newst_item_grid);
            holder.danmuNumText = (TextView) convertView.findViewById(R.id.danmu_num);

            holder.allRelayLayout = (RelativeLayout) convertView.findViewById(R.id.all_relay);
            holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.comment_layout);
            holder.commentCheckText = (CheckedTextView) convertView.findViewById(R.id.comment_checktxt);
            holder.shareCheckText = (CheckedTextView) convertView.findViewById(R.id.square_newst_item_share_check);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Uri uri = Uri.parse(newsList.get(position).getHead());
        holder.headerImage.setImageURI(uri);

        // Local items (not yet uploaded) show their thumbnail from disk at a fixed 150x180 pixel
        // size with a 16dp top margin, loaded through ImageLoader rather than the drawee URI.
        if (newsList.get(position).isLocal()) {
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.picGrid.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(150, 180);
            lp.setMargins(0, (int)DensityUtils.dpToPx(activity, 16), 0, 0);
            holder.contentImage.setLayoutParams(lp);
            ImageLoader.getInstance().displayImage("file://" + newsList.get(position).getThumb(), holder.contentImage);
        } else {
            // Exactly one page shows the single content image; any other page count shows the
            // picture grid.
            if (newsList.get(position).getPage_count() == 1) {
                holder.contentImage.setVisibility(View.VISIBLE);
                holder.picGrid.setVisibility(View.GONE);
                // A pending ImageLoader task from an earlier local-item bind of this recycled view
                // is cancelled so it cannot overwrite the image set here.
                ImageLoader.getInstance().cancelDisplayTask(holder.contentImage);
                holder.contentImage.setLayoutParams(holder.contentImageParams);
                // With no pictures the content image is cleared.
                if (newsList.get(position).getWork_pic().size() != 0) {
                    // The image URL is the server base URL chosen by the item's server id followed
                    // by its thumb path.
                    Uri imageUri = Uri.parse(UrlConfig.getServerUrl(newsList.get(position).getSrc_server_id()) + newsList.get(position).getThumb());
                    holder.contentImage.setImageURI(imageUri);
                } else {
                    holder.contentImage.setImageURI((Uri) null);
                }
            } else {
                holder.picGrid.setVisibility(View.VISIBLE);
                holder.contentImage.setVisibility(View.GONE);
                ArrayList<WorkPic> pics = newsList.get(position).getWork_pic();
                // A new grid adapter is made on every bind of a multi-page item, over the item's
                // picture list.
                SquareGridAdapter adapter = new SquareGridAdapter(activity, pics, true);
                holder.picGrid.setAdapter(adapter);
            }
        }
        holder.danmuNumText.setText(newsList.get(position).getDanmu_count() + "");
        holder.commentCheckText.setText(newsList.get(position).getComment_num() + "");
        holder.shareCheckText.setText(newsList.get(position).getShare_count() + "");
        holder.authorText.setText(newsList.get(position).getAuthor());

        // The item time is in seconds and is scaled to milliseconds for formatting, e.g.
        // 1500000000 becomes 1500000000000.
        long time = newsList.get(position).getTime() * 1000L;
        holder.timeText.setText(StringUtils.formatTime(time));

        holder.contentText.setText(newsList.get(position).getContent());

        // A null or empty text hides the text view so it takes no space in the row.
        if (newsList.get(position).getContent() == null || newsList.get(position).getContent().isEmpty()) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(newsList.get(position).getContent());
        }

        // 设置当前项的点赞数
        if (praisedPositions.containsKey(position)) {
            // Positions praised in this session show one more than the model count, matching what
            // PraiseClickListener4 set on click.
            holder.praiseNumText.setText(String.valueOf(newsList.get(position).getPraise() + 1));
        } else {
            holder.praiseNumText.setText(String.valueOf(newsList.get(position).getPraise()));
        }

        // 设置当前项的点赞图标
        if (newsList.get(position).getPraised() == 1||animatedPositions.containsKey(position)) {
            holder.praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
        } else {
            holder.praiseImage.setBackgroundResource(R.mipmap.icon_square_favor);
        }

        // 设置新鲜事列表项的删除和举报按钮
        AppContext appContext = AppUtils.getAppContext((Context) activity);
        // Own posts get a delete button and all others a report button; while userId is still 0
        // only posts whose userid is 0 count as own.
        if (newsList.get(position).getUserid() == userId) {
            holder.deleteImage.setImageResource(R.drawable.iv_delete);
            holder.deleteImage.setOnClickListener(new DeleteClickListener5(this, appContext, position));
        } else {
            holder.deleteImage.setImageResource(R.drawable.icon_comment_jubao);
            holder.deleteImage.setOnClickListener(new ReportClickListener5(this,appContext, position));
        }

        // New listeners are attached on every bind, so recycled views always act on their current
        // position.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener4(this, position));
        holder.shareLayout.setOnClickListener(new ShareClickListener(this, position));

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView headerImage, contentImage;
        ViewGroup.LayoutParams contentImageParams;
        ImageView deleteImage, praiseImage;
        TextView authorText, timeText, praiseNumText, contentText, danmuNumText;
        LinearLayout contentLayout;
        RelativeLayout allRelayLayout, praiseLayout, shareLayout, commentLayout;
        CheckedTextView commentCheckText, shareCheckText;
        GridView picGrid;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first; the bookkeeping below then updates the state that later
        // getView calls read.
        super.notifyDataSetChanged();

        // 不超过10条则清空点赞记录
        if (newsList.size() <= 10) {
            praisedPositions.clear();
            animatedPositions.clear();
        }

        AppContext appContext = AppUtils.getAppContext((Context) activity);
        // Without an app context the user is treated as logged out with id 0, which makes
        // PraiseClickListener4 show the login toast.
        if (appContext == null) {
            userId = 0;
        } else {
            userId = appContext.getUserId();
        }
    }

    /**
     * 显示分享对话框的方法
     *
     * @param news 当前要分享的主题
     */
    void showShareDialog(final SquareNewstInfo news) {
        // The share content is rebuilt on every call, so a reused dialog still shares the post
        // just tapped.
        ShareContent content = ShareHelper.buildSquareNewsShare(news, activity, UrlConfig.getServerUrl(news.getSrc_server_id()));
        if (shareDialog == null) {
            ShareAction shareAction = new ShareAction(activity);
            shareDialog = new ShareDialog(activity, shareAction);
        }
        // The result listener is replaced on each call so that the share count and report apply to
        // this post.
        shareDialog.setOnShareListener(new ShareResultListener(this, news));
        shareDialog.setUmengContent(content);
        shareDialog.show();
    }

    /**
     * 报告分享结果
     *
     * @param platform 分享平台
     * @param news     当前要分享的新鲜事
     */
    final void reportShare(String platform, SquareNewstInfo news) {
        // On success ShareRecordCallback only refreshes the list; failures are not handled here.
        ApiRequest request = new ApiRequest(activity, null, new ShareRecordCallback(this));
        request.setUrl(UrlConfig.plazaShareSuccessUrl);
        request.setCacheable(true);
        // The user id is read from the app context at report time, with the post id and platform
        // name as the other parameters.
        request.addParam("userid", AppUtils.getAppContext((Context) activity).getUserId());
        request.addParam("works_id", news.getId());
        request.addParam("platform", platform);
        request.execute();
    }

}
