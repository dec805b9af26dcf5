/*
 * Feeds a RecyclerView with one book's chapters, drawing each chapter as an image strip row when
 * the chapter or the adapter has a thumbnail, and as a plain catalog row otherwise. Each row is
 * styled by read state, praise state, download state and lock type. Callers load data with
 * setChapters or appendChapters; both end in refresh, which re-reads the book's latest read record
 * before redrawing. Catalog-row clicks reach the registered OnChapterClickListener through small
 * listener classes that hold this adapter, and catalog-row praise taps call togglePraise, which
 * checks network and login before sending a praise or unpraise request keyed by chapter id. The
 * praised ids, lock mode, default thumbnail and URL prefix are set from outside and read at bind
 * time, so changes show only after the next redraw.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.widget.CircleTextProgressbar;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * context, chapters, ascending and listener are package-private so the click listener classes
     * in this package can read them; ChapterItemClickListener2 reads chapters, ascending and
     * listener directly.
     */
    Context context;
    /**
     * Holds the list in display order; setChapters stores the caller's own list and may reverse it
     * in place, so the caller's list changes too.
     */
    List<CartoonBookChapterInfo> chapters;
    /**
     * True means setChapters reverses each incoming list; it starts true, so the first list handed
     * in is shown in reverse.
     */
    boolean ascending = true;
    private AppContext appContext;
    HomeEventReporter chapterDownloader;
    /**
     * Latest read record for this user and book, fetched in the constructor and again on each
     * refresh; catalog rows compare its cid with each chapter to place the current-reading marker,
     * and a cid of -1 means no record.
     */
    private CartoonBookReadStateInfo readState;
    private int bookId;
    /**
     * May be null; when set, chapters with a positive cid that it reports as downloading get
     * select state 2 at bind time.
     */
    private CartoonDownloadData chapterFilter;
    /**
     * 加锁模式
     */
    private int lockMode;

    /**
     * When non-empty, every row becomes a strip row and chapters without their own thumbnail show
     * this image; URLs starting with http are used as they are, others get urlPrefix in front.
     */
    private String defaultThumb;
    /**
     * Prepended to thumbnails that do not start with http; empty by default, which leaves such
     * paths unchanged.
     */
    private String urlPrefix = "";

    /**
     * Holds chapter ids as strings; isPraised compares them with String.valueOf(cid), so entries
     * have to be plain decimal ids to match.
     */
    ArrayList<String> praisedIds;//已点赞的列表

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; the two switches must stay in step for the holder casts to succeed.
     */
    private static final int TYPE_STRIP = 0;
    private static final int TYPE_CATALOG = 1;

    /**
     * Starts with an empty list so getItemCount is 0 until data arrives, and reads the read record
     * once so rows bound before any refresh still have it.
     */
    public ChapterAdapter2(Context context, int bookId, CartoonDownloadData chapterFilter) {
        this.context = context;
        this.chapters = new ArrayList<>();
        appContext = AppContext.getInstance();
        chapterDownloader = new HomeEventReporter(context);
        this.bookId = bookId;
        readState = appContext.getApiClient().getReadState(appContext.getUserId(), bookId);
        this.chapterFilter = chapterFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType){
            case TYPE_STRIP:
                // Inflated with a null parent, so the root layout's own layout parameters are not
                // resolved against the RecyclerView.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_man_chapter_item,null,false);
                holder = new StripViewHolder(view);
                break;
            case TYPE_CATALOG:
                view = LayoutInflater.from(context).inflate(R.layout.item_catalog_adapter,null);
                holder = new CatalogViewHolder(view);
                break;
            // Any unknown view type falls back to the catalog layout.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_catalog_adapter,null);
                holder = new CatalogViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * A row is a catalog row only when both the chapter's thumb and defaultThumb are empty; for
     * example, with defaultThumb set, a chapter without a thumb still becomes a strip row. Because
     * the answer depends on defaultThumb, rows change type only after the adapter redraws.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(chapters.get(position).getThumb()) &&
                TextUtils.isEmpty(defaultThumb)) {
            return TYPE_CATALOG;
        } else {
            return TYPE_STRIP;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type with the same rule used at creation, so the cast matches the holder
        // made for this position.
        switch (getItemViewType(position)){
            case TYPE_STRIP:
                bindStripHolder((StripViewHolder) holder, position);
                break;
            case TYPE_CATALOG:
                bindCatalogHolder((CatalogViewHolder)holder, position);
                break;
        }
    }

    /**
     * Applies, in order, download marking, read-state colors, name and time, download label
     * visibility, lock badges and click listeners. Visibility changes are guarded by the current
     * visibility, so a recycled holder is only switched between the two states each branch
     * expects.
     */
    private void bindCatalogHolder(CatalogViewHolder holder, int position) {
        CartoonBookChapterInfo chapter = chapters.get(position);
        if (chapter != null){
            // Mutates the chapter object itself, copying its page into its index and setting
            // select state 2 for a running download, so the change persists on later binds.
            if (chapterFilter != null && chapter.getCid() > 0) {
                chapter.setChapterIndex(chapter.getPage());
                if (chapterFilter.containsDowningTask(chapter.getCid())) {
                    chapter.setSelect(2);
                }
            }
            //默认内容是否已读过
            CartoonBookReadStateInfo readState1 = appContext.getApiClient().findCpReadState(bookId, chapter.getCid());
            // The chapter matching the book's latest read record gets the marker and read colors;
            // other chapters fall back to the per-chapter record. For example, a latest cid of 12
            // marks only chapter 12, while an earlier-read chapter 5 gets read colors without the
            // marker.
            if (readState != null &&
                    readState.getCid() != -1 && readState.getCid() == chapter.getCid() &&
                    readState.getCid() != -1){//当前最新的阅读记录
                if (holder.marksImage.getVisibility() == View.INVISIBLE) {
                    holder.marksImage.setVisibility(View.VISIBLE);
                }
                holder.chapterName.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                bindPraise(holder.commentNum, holder.commentIcon, chapter, R.color.readed_state, true);
                holder.chapterDownload.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                holder.chapterTime.setTextColor(ContextCompat.getColor(context, R.color.readed_state));

            }else {
                if (holder.marksImage.getVisibility() == View.VISIBLE) {
                    holder.marksImage.setVisibility(View.INVISIBLE);
                }
                if (readState1!=null&&readState1.getCid()!=-1){//阅读过
                    holder.chapterName.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                    bindPraise(holder.commentNum, holder.commentIcon, chapter, R.color.readed_state, true);
                    holder.chapterDownload.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                    holder.chapterTime.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                }else {//未阅读过
                    holder.chapterName.setTextColor(ContextCompat.getColor(context,R.color.cartoon_details_chapter_name));
                    bindPraise(holder.commentNum, holder.commentIcon, chapter, R.color.cartoon_details_chapter_num, false);
                    holder.chapterDownload.setTextColor(ContextCompat.getColor(context,R.color.cartoon_details_chapter_readed));
                    holder.chapterTime.setTextColor(ContextCompat.getColor(context,R.color.cartoon_details_chapter_time));
                }
            }

            // Null or empty name and time become empty text so a recycled row does not keep the
            // previous chapter's values.
            if (!TextUtils.isEmpty(chapter.getName())){
                holder.chapterName.setText(chapter.getName());
            }else {
                holder.chapterName.setText("");
            }

            if (!TextUtils.isEmpty(chapter.getTime())){
                holder.chapterTime.setText(chapter.getTime());
            }else {
                holder.chapterTime.setText("");
            }
            if (chapter.isNotSelect()) {
                if (holder.chapterDownload.getVisibility() == View.GONE) {
                    holder.chapterDownload.setVisibility(View.VISIBLE);
                }
            }else {
                if (holder.chapterDownload.getVisibility() == View.VISIBLE) {
                    holder.chapterDownload.setVisibility(View.GONE);
                }
            }

            // Lock badges by lock type: none hides them all; locked shows the lock icon and unlock
            // progress unless lockMode equals LOCK_TYPE_FREE, in which case only the free label
            // shows; free shows the free label; unlocked shows the unlock icon without progress.
            // Any other lock type leaves the badges from the holder's previous binding.
            if (chapter.getLock_type() == AppConstants.LOCK_TYPE_NONE) {
                if (holder.lockLayout.getVisibility() == View.VISIBLE) {
                    holder.lockLayout.setVisibility(View.GONE);
                }
                if (holder.lockProgress.getVisibility() == View.VISIBLE) {
                    holder.lockProgress.setVisibility(View.GONE);
                }
                if (holder.lockIcon.getVisibility() == View.VISIBLE) {
                    holder.lockIcon.setVisibility(View.GONE);
                }
                if (holder.freeLabel.getVisibility() == View.VISIBLE) {
                    holder.freeLabel.setVisibility(View.GONE);
                }
            } else if (chapter.getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {
                if (lockMode == AppConstants.LOCK_TYPE_FREE) {
                    if (holder.lockLayout.getVisibility() == View.VISIBLE) {
                        holder.lockLayout.setVisibility(View.GONE);
                    }
                    if (holder.lockProgress.getVisibility() == View.VISIBLE) {
                        holder.lockProgress.setVisibility(View.GONE);
                    }
                    if (holder.lockIcon.getVisibility() == View.VISIBLE) {
                        holder.lockIcon.setVisibility(View.GONE);
                    }
                    if (holder.freeLabel.getVisibility() == View.GONE) {
                        holder.freeLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.lockLayout.getVisibility() == View.GONE) {
                        holder.lockLayout.setVisibility(View.VISIBLE);
                    }
                    if (holder.lockProgress.getVisibility() == View.GONE) {
                        holder.lockProgress.setVisibility(View.VISIBLE);
                    }
                    if (holder.lockIcon.getVisibility() == View.GONE) {
                        holder.lockIcon.setVisibility(View.VISIBLE);
                    }
                    if (holder.freeLabel.getVisibility() == View.VISIBLE) {
                        holder.freeLabel.setVisibility(View.GONE);
                    }
                    // Progress is shown as a count of the unlock schedule; the circle is hidden
                    // again when the schedule is 0 or below, so a value of 0 leaves only the lock
                    // icon.
                    holder.lockProgress.setRotateType(true);
                    holder.lockProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
                    holder.lockProgress.setProgress(chapter.getUnlock_schedule());
                    if (chapter.getUnlock_schedule() <= 0) {
                        holder.lockProgress.setVisibility(View.GONE);
                    }
                    holder.lockIcon.setImageResource(R.mipmap.iv_cartoon_lock);
                }
            } else if (chapter.getLock_type() == AppConstants.LOCK_TYPE_FREE) {
                if (holder.lockLayout.getVisibility() == View.VISIBLE) {
                    holder.lockLayout.setVisibility(View.GONE);
                }
                if (holder.lockProgress.getVisibility() == View.VISIBLE) {
                    holder.lockProgress.setVisibility(View.GONE);
                }
                if (holder.lockIcon.getVisibility() == View.VISIBLE) {
                    holder.lockIcon.setVisibility(View.GONE);
                }
                if (holder.freeLabel.getVisibility() == View.GONE) {
                    holder.freeLabel.setVisibility(View.VISIBLE);
                }
            } else if (chapter.getLock_type() == AppConstants.LOCK_TYPE_UNLOCKED) {
                if (holder.lockLayout.getVisibility() == View.GONE) {
                    holder.lockLayout.setVisibility(View.VISIBLE);
                }
                if (holder.lockProgress.getVisibility() == View.VISIBLE) {
                    holder.lockProgress.setVisibility(View.GONE);
                }
                if (holder.lockIcon.getVisibility() == View.GONE) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
                if (holder.freeLabel.getVisibility() == View.VISIBLE) {
                    holder.freeLabel.setVisibility(View.GONE);
                }
                holder.lockIcon.setImageResource(R.mipmap.iv_cartoon_unlock);
            }

            // The listeners capture position and chapter at bind time, so the index they report
            // comes from this position until the row is rebound.
            holder.itemView.setOnClickListener(new ChapterItemClickListener2(this,position,chapter));
            holder.commentNum.setOnClickListener(new PraiseClickListener2(this,chapter));
            holder.commentIcon.setOnClickListener(new CommentClickListener2(this,chapter));

            if (chapter.isNotSelect()) {
                if (holder.chapterDownload.getVisibility() == View.GONE) {
                    holder.chapterDownload.setVisibility(View.VISIBLE);
                }
            }else {
                if (holder.chapterDownload.getVisibility() == View.VISIBLE) {
                    holder.chapterDownload.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns 1 when the chapter id, as a decimal string, appears in praisedIds, and 0 otherwise,
     * including when the list is null or empty.
     */
    private int isPraised(int pid) {
        int state = 0;
        if (praisedIds != null && praisedIds.size() > 0) {
            for (String id : praisedIds) {
                if (String.valueOf(pid).equals(id)) {
                    state = 1;
                }
            }
        }
        return state;
    }

    /**
     * A praised chapter uses the yellow text and icon whatever its read state; otherwise the given
     * color and the read or unread icon apply. The count is parsed from the praise string: null or
     * non-numeric text lands in the caught exception and stays 0, and any count of 0 or below
     * shows the word label, so "1200" goes through AppUtils.formatCount while "abc" shows the
     * label.
     */
    private void bindPraise(TextView textView, ImageView imageView, CartoonBookChapterInfo chapter, int color, boolean readed) {
        int state = isPraised(chapter.getCid());
        //0未点赞,1已点赞
        if (state == 1) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.ks_yellow));
            imageView.setImageResource(R.mipmap.ic_snack_praise_y);
        }else if (state == 0){
            textView.setTextColor(ContextCompat.getColor(context, color));
            if (readed) {
                imageView.setImageResource(R.mipmap.ic_snack_praise_readed);
            }else {
                imageView.setImageResource(R.mipmap.ic_snack_praise_n);
            }
        }
        int num = 0;
        try {
            num = Integer.parseInt(chapter.getPraise());
        }catch (Exception e) {}
        if (num > 0) {
            textView.setText(String.valueOf(AppUtils.formatCount(num)));
        }else {
            textView.setText("赞");
        }
    }

    /**
     * Offline shows a toast and a logged-out user is sent to the login screen; only past both
     * checks does it send op_type 1 to praise an unpraised chapter or 0 to withdraw a praised one.
     * It does not change praisedIds itself.
     */
    void togglePraise(CartoonBookChapterInfo chapter) {
        if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT);
        }else {
            if (!appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(context, LoginUI.class);
            }else {
                int state = isPraised(chapter.getCid());
                int op_type = 0;
                if (state == 0) {
                    op_type = 1;//点赞
                }else{
                    op_type = 0;//取消
                }
                requestPraise(op_type, chapter);
            }
        }
    }

    private void requestPraise(int op_type, final CartoonBookChapterInfo chapter) {
        // Sends a GET to the praise endpoint with the user id, operation and chapter id; the
        // response goes to PraiseCallback6, which gets this adapter, the chapter and the same
        // op_type.
        GetBuilder builder = OkHttpUtils.get().url(UrlConfig.caricaturePraiseUrl);
        builder.addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("op_type", String.valueOf(op_type))
                .addParams("cid", String.valueOf(chapter.getCid()))
                .sign(true, null)
                .build().execute(new PraiseCallback6(this, chapter, op_type));
    }

    /**
     * 条漫的头部
     */
    private void bindStripHolder(StripViewHolder holder, int position) {
        // Strip rows load a cover, then apply the read marker, download marking and label, read
        // colors, lock overlay and click listeners; unlike catalog rows, they set visibility
        // directly without checking the current state first.
        CartoonBookChapterInfo chapter = chapters.get(position);
        // 设置条漫头部图片
        if (!StringUtils.isEmpty(chapter.getThumb())) {
            // The cover's tag holds the raw thumbnail string last loaded, so rebinding the same
            // chapter skips a new image request. Relative paths get urlPrefix and both forms get
            // the _s suffix; with prefix P, thumb a.jpg becomes insertSuffix(P + a.jpg, "_s").
            if (!chapter.getThumb().equals(holder.cover.getTag())){
                String thumbUrl = chapter.getThumb().startsWith("http")
                        ? CartoonApiUtils.insertSuffix(chapter.getThumb(), "_s")
                        : CartoonApiUtils.insertSuffix(urlPrefix + chapter.getThumb(), "_s");
                Uri uri = Uri.parse(thumbUrl);
                holder.cover.setImageURI(uri);
                holder.cover.setTag(chapter.getThumb());
            }
        } else {//修改默认图片
            // The default thumbnail is loaded without the suffix and cached through the same tag
            // check.
            if (!TextUtils.isEmpty(defaultThumb)) {
                if (!defaultThumb.equals(holder.cover.getTag())) {
                    String thumbUrl = defaultThumb.startsWith("http") ? defaultThumb : urlPrefix + defaultThumb;
                    Uri uri = Uri.parse(thumbUrl);
                    holder.cover.setImageURI(uri);
                    holder.cover.setTag(defaultThumb);
                }
            } else {
                // Falls back to a bundled drawable through a res URI and clears the tag, so a
                // later real thumbnail is not skipped by the tag check.
                Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(String.valueOf(R.drawable.icon_cover_home01)).build();
                if (uri != null) {
                    holder.cover.setImageURI(uri);
                    holder.cover.setTag("");
                }
            }
        }
        holder.bookName.setText(chapter.getName());//设置名字
        holder.updateTime.setText(chapter.getTime());//设置时间

        // Fetches the latest read record afresh for each strip row instead of using the cached
        // readState field.
        CartoonBookReadStateInfo readState = appContext.getApiClient().getReadState(appContext.getUserId(), bookId);
        if (readState.getCid() != -1 && readState.getCid() == chapter.getCid()){//当前最新的阅读记录
            holder.marksImage.setVisibility(View.VISIBLE);
        }else {
            holder.marksImage.setVisibility(View.GONE);
        }

        // Same download marking as on catalog rows, done before the download label check so a
        // chapter found downloading is already updated when the label is decided.
        if (chapterFilter != null && chapter.getCid()>0) {
            chapter.setChapterIndex(chapter.getPage());
            if (chapterFilter.containsDowningTask(chapter.getCid())) {
                chapter.setSelect(2);
            }
        }
        if (chapter.isNotSelect()) {
            holder.download.setVisibility(View.VISIBLE);
        }else {
            holder.download.setVisibility(View.GONE);
        }
        //默认内容是否已读过
        CartoonBookReadStateInfo readState1 = appContext.getApiClient().findCpReadState(bookId, chapter.getCid());
        // Read chapters take the read color for name, praise, time and download label; unread ones
        // use the default colors.
        if (readState1!=null&&readState1.getCid() != -1){//阅读过
            holder.bookName.setTextColor(ContextCompat.getColor(context,R.color.readed_state));
            bindPraise(holder.commentNum, holder.commentIcon, chapter, R.color.readed_state, true);
            holder.updateTime.setTextColor(ContextCompat.getColor(context,R.color.readed_state));
            holder.download.setTextColor(ContextCompat.getColor(context,R.color.readed_state));
        }else {//未阅读过
            holder.bookName.setTextColor(context.getResources().getColor(R.color.update_txt_color));
            bindPraise(holder.commentNum, holder.commentIcon, chapter, R.color.comment_txt_color, false);
            holder.updateTime.setTextColor(ContextCompat.getColor(context,R.color.comment_txt_color));
            holder.download.setTextColor(ContextCompat.getColor(context,R.color.comment_txt_color));
        }

        // Same lock types as on catalog rows, plus a translucent shadow over locked covers that
        // are not fully unlocked. A schedule of exactly 100 drops the shadow and the progress,
        // while 60 shows progress 60 with the shadow at 0.38 alpha.
        if (chapter.getLock_type() == AppConstants.LOCK_TYPE_NONE) {
            holder.lockLayout.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.shadowCover.setVisibility(View.GONE);
            holder.freeLabel.setVisibility(View.GONE);
        } else if (chapter.getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {
            if (lockMode == AppConstants.LOCK_TYPE_FREE) {
                holder.lockLayout.setVisibility(View.GONE);
                holder.shadowCover.setVisibility(View.GONE);
                holder.freeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.lockLayout.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.lockProgress.setVisibility(View.VISIBLE);
                holder.freeLabel.setVisibility(View.GONE);
                if (chapter.getUnlock_schedule() == 100) { //解锁进度满了就不显示灰色阴影和进度
                    holder.lockIcon.setImageResource(R.drawable.iv_strip_lock_white);
                    holder.lockProgress.setVisibility(View.GONE);
                    holder.shadowCover.setVisibility(View.GONE);
                } else {
                    holder.lockIcon.setImageResource(R.drawable.iv_strip_unlock_white);
                    holder.lockProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
                    holder.lockProgress.setProgress(chapter.getUnlock_schedule());
                    holder.shadowCover.setVisibility(View.VISIBLE);
                    holder.shadowCover.setAlpha(0.38f);
                }
            }
        } else if (chapter.getLock_type() == AppConstants.LOCK_TYPE_FREE) {
            holder.freeLabel.setVisibility(View.VISIBLE);
            holder.lockLayout.setVisibility(View.GONE);
            holder.shadowCover.setVisibility(View.GONE);
        } else if (chapter.getLock_type() == AppConstants.LOCK_TYPE_UNLOCKED) {
            // Unlocked chapters in free lock mode show the free label instead of the lock icon.
            holder.shadowCover.setVisibility(View.GONE);
            if (lockMode == AppConstants.LOCK_TYPE_FREE) {
                holder.lockLayout.setVisibility(View.GONE);
                holder.freeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.lockLayout.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.lockProgress.setVisibility(View.GONE);
                holder.freeLabel.setVisibility(View.GONE);
                holder.lockIcon.setImageResource(R.drawable.iv_strip_lock_white);
            }

        }

        // Strip rows use their own listener classes, each given this adapter and the chapter.
        holder.itemView.setOnClickListener(new ChapterItemClickListener4(this,position,chapter));
        holder.commentNum.setOnClickListener(new ChapterPraiseClickListener2(this,chapter));
        holder.commentIcon.setOnClickListener(new ChapterPraiseClickListener22(this,chapter));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return chapters == null ? 0:chapters.size();
    }

    OnChapterClickListener listener;

    /**
     * A null argument is ignored, so this cannot clear a listener that is already set.
     */
    public void setListener(OnChapterClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Holds the strip layout's views, looked up once when the holder is created.
     */
    class StripViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView cover;
        public TextView bookName;
        public TextView updateTime;
        public CheckedTextView commentNum;
        public TextView download;
        public ImageView marksImage;
        public RelativeLayout processLayout;
        TextView freeLabel;
        public SimpleDraweeView shadowCover;
        public CircleTextProgressbar lockProgress;
        public RelativeLayout lockLayout;
        ImageView lockIcon, commentIcon;

        public StripViewHolder(View itemView) {
            super(itemView);
            commentNum = itemView.findViewById(R.id.comment_num);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
            bookName = (TextView) itemView.findViewById(R.id.tv_bookname);
            updateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            download = (TextView) itemView.findViewById(R.id.tv_download);
            marksImage = (ImageView) itemView.findViewById(R.id.marks_img);
            processLayout = (RelativeLayout) itemView.findViewById(R.id.ll_process);
            shadowCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover_yinying);
            freeLabel = itemView.findViewById(R.id.tv_xianmian);
            lockIcon = itemView.findViewById(R.id.iv_tiaoman_lock);
            lockProgress = itemView.findViewById(R.id.strip_lock_pb);
            lockLayout = itemView.findViewById(R.id.rl_strip_lock);
            commentIcon = itemView.findViewById(R.id.comment_img);
        }
    }

    /**
     * Holds the catalog layout's views, looked up once when the holder is created.
     */
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        protected TextView chapterName;
        protected TextView commentNum;
        protected TextView chapterTime;
        protected TextView chapterDownload;
        protected ImageView marksImage;//阅读过的标识
        protected CircleTextProgressbar lockProgress;
        protected RelativeLayout lockLayout;
        protected ImageView lockIcon, commentIcon;
        protected TextView freeLabel;//限免标志

        public CatalogViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            lockLayout = itemView.findViewById(R.id.cartoon_lock_rl);
            marksImage = (ImageView)itemView.findViewById(R.id.marks_img);
            chapterName = (TextView)itemView.findViewById(R.id.chapter_name_tv);
            chapterTime = (TextView)itemView.findViewById(R.id.chapter_time_tv);
            chapterDownload = (TextView)itemView.findViewById(R.id.chapter_download_tv);
            commentNum = itemView.findViewById(R.id.chapter_comment_num_tv);
            commentIcon = itemView.findViewById(R.id.chapter_comment_num_iv);
            lockProgress = itemView.findViewById(R.id.cartoon_pb);
            lockIcon = itemView.findViewById(R.id.iv_book_lock);
            freeLabel = itemView.findViewById(R.id.tv_xianmian);
        }
    }

    /**
     * Adds to the end without reversing, whatever the sort flag; a null argument is ignored, and
     * when no list exists yet the given list is adopted as it is.
     */
    public void appendChapters(List<CartoonBookChapterInfo> chapters) {
        if (chapters != null) {
            if (this.chapters == null) {
                this.chapters = chapters;
            } else {
                this.chapters.addAll(chapters);
            }
            refresh();
        }
    }

    /**
     * Replaces the list with the given one and reverses it in place when ascending is true, so
     * [c3, c2, c1] becomes [c1, c2, c3]; it is the caller's list object that is reversed.
     */
    public void setChapters(List<CartoonBookChapterInfo> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
            if (ascending) {
                Collections.reverse(this.chapters);
            }
            refresh();
        }
    }

    /**
     * Re-reads the AppContext singleton before refreshing.
     */
    public void reload() {
        appContext = AppContext.getInstance();
        refresh();
    }

    /**
     * Updates the cached latest read record before redrawing, so the marker on catalog rows
     * follows reading progress.
     */
    public void refresh() {
        readState = appContext.getApiClient().getReadState(appContext.getUserId(), bookId);
        notifyDataSetChanged();
    }

    /**
     * Reverses the list whatever its current order, so the order matches the flag only when calls
     * alternate with sortDescending; calling it twice restores the previous order.
     */
    public void sortAscending() {
        if (chapters != null) {
            ascending = true;
            Collections.reverse(chapters);
            notifyDataSetChanged();
        }
    }

    /**
     * Same reversal as sortAscending, with the flag cleared.
     */
    public void sortDescending() {
        if (chapters != null) {
            ascending = false;
            Collections.reverse(chapters);
            notifyDataSetChanged();
        }
    }

    /**
     * In ascending order the index counts from the far end of the list, as
     * ChapterItemClickListener2 computes it.
     */
    public interface OnChapterClickListener {
        void onChapterClick(CartoonBookChapterInfo chapter, int index);
    }

    public String getDefaultThumb() {
        return defaultThumb;
    }

    /**
     * Changes which rows are strip rows; existing rows keep their type until the adapter redraws.
     */
    public void setDefaultThumb(String defaultThumb) {
        this.defaultThumb = defaultThumb;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compared with LOCK_TYPE_FREE at bind time; when equal, locked chapters show the free label
     * instead of lock badges.
     */
    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public ArrayList<String> getPraisedIds() {
        return praisedIds;
    }

    /**
     * Stored by reference; isPraised reads it on each bind.
     */
    public void setPraisedIds(ArrayList<String> praisedIds) {
        this.praisedIds = praisedIds;
    }
}
