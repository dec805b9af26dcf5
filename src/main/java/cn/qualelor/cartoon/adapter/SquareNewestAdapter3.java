/*
 * Adapter for the ListView of the square's newest works. getView fills each reused row from the
 * shared works list and creates one listener object for each clickable view. Those listeners are
 * separate package-private classes that use the package-visible fields works, activity,
 * promptDialog, reportOptions, localPraised and praiseAnimated. Praise clicks are kept in two maps
 * keyed by row position, so the state survives row recycling. notifyDataSetChanged also reloads
 * the current user id, which decides whether a row shows a delete icon or a hidden report icon.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场作品列表适配器
 *
 */
public class SquareNewestAdapter3 extends BaseAdapter {


    /**
     * The constructor stores the caller's list itself. The listeners read rows from it by
     * position, and DeleteCallback2 removes rows from it.
     */
    List<SquareDSWork> works;
    Activity activity;
    String[] reportOptions;
    /**
     * A single dialog is reused for every delete prompt; its texts are set once in the
     * constructor, and each click replaces its listener.
     */
    PromptDialog promptDialog;
    private ShareDialog shareDialog;

    private String sourceTag;

    /**
     * This stays 0 until notifyDataSetChanged runs, and is set back to 0 whenever no AppContext is
     * found.
     */
    private int currentUserId = 0;

    /**
     * Holds the positions whose praise count should show one more than the server value after a
     * local praise click.
     */
    Map<Integer, Boolean> localPraised = new HashMap<Integer, Boolean>();
    /**
     * Holds the positions whose praise animation has already played; getView also shows the
     * praised icon for these.
     */
    Map<Integer, Boolean> praiseAnimated = new HashMap<Integer, Boolean>();

    public SquareNewestAdapter3(Activity activity, List<SquareDSWork> list, String sourceTag) {
        this.activity = activity;
        this.works = list;

        this.sourceTag = sourceTag;

        // The report options are loaded once here and shared by every report dialog this adapter
        // opens.
        reportOptions = this.activity.getResources().getStringArray(R.array.report_comment);
        promptDialog = new PromptDialog(activity, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_square_confirm);
    }

    /**
     * Every row's header image uses this one URL, set through setHeaderUrl.
     */
    private String headerUrl = "";

    public void setHeaderUrl(String url) {
        headerUrl = url;
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {

        return works.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are list positions, so they shift when a work is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only new rows are inflated and have their views looked up; recycled rows reuse the
        // ViewHolder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.square_newst_list_item, null);
            holder.contentImg = (ImageView) convertView.findViewById(R.id.square_newst_item_contentimg);
            holder.headerImg = (ImageView) convertView.findViewById(R.id.square_newst_item_headerimg);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.square_newst_item_deleteimg);
            holder.praiseImg = (ImageView) convertView.findViewById(R.id.square_newst_item_praise_img);
            holder.authorText = (TextView) convertView.findViewById(R.id.square_newst_item_author);
            holder.timeText = (TextView) convertView.findViewById(R.id.square_newst_item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.square_newst_item_content);
            holder.praiseNumText = (TextView) convertView.findViewById(R.id.square_newst_item_praise_num);
            holder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_praise);
            holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_share);
            holder.picGrid = (ScrollGridView) convertView.findViewById(R.id.square_newst_item_grid);
            holder.danmuNumText = (TextView) convertView.findViewById(R.id.danmu_num);
            holder.contentInter = (RelativeLayout) convertView.findViewById(R.id.square_newst_content_inter);
            holder.commentNumText = (TextView) convertView.findViewById(R.id.square_newst_item_comment_num);
            holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_comment);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.square_newst_item_ll);

            holder.shareCheck = (CheckedTextView) convertView.findViewById(R.id.square_newst_item_share_check);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.headerImg.setImageURI(Uri.parse(headerUrl));

        holder.shareCheck.setText(String.valueOf(works.get(position).getShare_count()));

        //用户头像的监听
        holder.headerImg.setOnClickListener(new UserHomeClickListener2(this, position));

        // Counts above 9999 are shortened by formatCount.
        int commentNum = works.get(position).getComment_num();
        holder.commentNumText.setText(formatCount(commentNum));

        // Empty or null content hides the text view, so a recycled row never shows stale text.
        if (works.get(position).getContent() != null
                &&
                !works.get(position).getContent().isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(works.get(position).getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // A work with exactly one page shows its thumb as a single image. Any other page count
        // shows a grid of its work_pic list, with a new SquareGridAdapter built on each bind.
        if (works.get(position).getPage_count() == 1) {
            holder.contentImg.setVisibility(View.VISIBLE);
            holder.picGrid.setVisibility(View.GONE);
            holder.contentImg.setImageURI(
                    Uri.parse(UrlConfig.getServerUrl(works.get(position).getSrc_server_id()) + works.get(position).getThumb())
            );
        } else {
            holder.contentImg.setVisibility(View.GONE);
            holder.picGrid.setVisibility(View.VISIBLE);
            ArrayList<WorkPic> lsPicInfo = works.get(position).getWork_pic();
            SquareGridAdapter adapter = new SquareGridAdapter(activity, lsPicInfo, true);
            holder.picGrid.setAdapter(adapter);
        }
        holder.authorText.setText(works.get(position).getAuthor());
        // The time is treated as seconds: it goes through a string to a long and is multiplied by
        // 1000 to give milliseconds for formatTime, e.g. 1500000000 becomes 1500000000000.
        String times = String.valueOf(works.get(position).getTime());
        Long ltimes = Long.parseLong(times);
        times = ltimes * 1000 + "";

        holder.timeText.setText(StringUtils.formatTime(Long.parseLong(times)));

        // The localPraised entry keeps the locally bumped count across redraws, e.g. a server
        // praise of 41 still shows 42.
        if (localPraised.containsKey(position)) {
            // 修改本地点赞次数
            holder.praiseNumText.setText(String.valueOf(works.get(position).getPraise() + 1));
        } else {
            holder.praiseNumText.setText(String.valueOf(works.get(position).getPraise()));
        }
        // The praised icon shows when the server reports praised == 1 or the row's animation has
        // played; otherwise the heart icon shows.
        if (works.get(position).getPraised() == 1 || praiseAnimated.containsKey(position)) {
            holder.praiseImg.setBackgroundResource(R.drawable.icon_square_normal_praise);
        } else {
            holder.praiseImg.setBackgroundResource(R.drawable.icon_square_heart);
        }

        final AppContext appContext = AppUtils.getAppContext(activity);
        // The user's own works get a visible delete icon; other works get the report image, but it
        // is hidden with GONE while a ReportClickListener9 is still attached.
        if (works.get(position).getUserid() == currentUserId) {
            holder.deleteImg.setImageResource(R.drawable.iv_delete);
            holder.deleteImg.setVisibility(View.VISIBLE);
            // 删除作品
            holder.deleteImg.setOnClickListener(new DeleteClickListener10(this, appContext, position));
        } else {
            holder.deleteImg.setImageResource(R.drawable.iv_square_jubao);
            holder.deleteImg.setVisibility(View.GONE);
            // 举报作品
            holder.deleteImg.setOnClickListener(new ReportClickListener9(this, appContext, position));
        }
        // New listener objects are created on every bind, so each one holds the position the
        // recycled row now shows.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener7(this, position, appContext));
        holder.shareLayout.setOnClickListener(new ShareClickListener4(this, position));


        return convertView;
    }

    class ViewHolder {
        ImageView contentImg, headerImg, deleteImg, praiseImg;
        TextView authorText, timeText,
                contentText, praiseNumText, danmuNumText;
        RelativeLayout praiseLayout,
                shareLayout;

        ScrollGridView picGrid;

        RelativeLayout contentInter;
        TextView commentNumText;
        LinearLayout infoLayout;

        CheckedTextView shareCheck;
        RelativeLayout commentLayout;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        AppContext appContext = AppUtils.getAppContext(activity);
        if (appContext == null) {
            currentUserId = 0;
        } else {
            currentUserId = appContext.getUserId();
        }
    }

    /**
     * The ShareDialog is created the first time and then reused. Each call binds a new
     * ShareResultListener5 for the given work, so results update that work, and sets fresh share
     * content built from the work and the server URL.
     */
    void showShareDialog(SquareDSWork work, String server_id) {
        ShareContent shareContent = ShareHelper.buildSquareWorkShare(work, activity, server_id);

        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, new ShareAction(activity));
        }
        // 分享结果回调绑定到当前要分享的作品
        shareDialog.setOnShareListener(new ShareResultListener5(this, work));
        shareDialog.setUmengContent(shareContent);

        shareDialog.show();
    }


    /**
     * Posts the share to plazaShareSuccessUrl with the work author's userid, the work id and the
     * platform, and marks the request cacheable. On success, RefreshCallback redraws the list.
     */
    void recordShare(SHARE_MEDIA platform, SquareDSWork theme) {
        ApiRequest request = new ApiRequest(activity, null, new RefreshCallback(this));
        request.setUrl(UrlConfig.plazaShareSuccessUrl);
        request.setCacheable(true);
        request.addParam("userid", theme.getUserid());
        request.addParam("works_id", theme.getId());
        request.addParam("platform", platform);
        request.execute();
    }


    /**
     * Counts up to 9999 are printed as is. Larger counts are divided by 10000, rounded half up to
     * one decimal and given the 万 suffix, e.g. 12345 gives 1.2345, which becomes "1.2万".
     */
    private String formatCount(int count) {
        String str = "0";
        if (count > 9999) {
            // Passing the value through a string keeps the float's short decimal form. For
            // example, 10500 gives "1.05", which rounds up to 1.1; building the BigDecimal
            // straight from the float would give 1.0499999… and round down to 1.0.
            String tmp = String.valueOf(count / 10000f);
            BigDecimal decimal = new BigDecimal(tmp);
            float value = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            str = String.valueOf(value) + "万";
        } else {
            str = String.valueOf(count);
        }
        return str;
    }


}
