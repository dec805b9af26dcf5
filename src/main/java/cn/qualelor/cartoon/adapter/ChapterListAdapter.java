/*
 * Shows a book's chapters as rows, each with a name button, reading marks, lock or preview marks,
 * an unlock progress ring and a download flag. getView builds each row. It queries the api client
 * for the user's current read state of the book and for this chapter's read state, then picks
 * icons from the chapter's lock type and the adapter-wide displayMode. Name-button clicks go
 * through ChapterClickListener to the OnChapterClickListener in listener. The list can be
 * replaced, grown by one or appended to, and each of these calls notifyDataSetChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.ChapterLockType;
import cn.qualelor.cartoon.widget.CircleTextProgressbar;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

    private List<CartoonBookChapterInfo> chapters;
    private Context context;
    private int bookId;
    /**
     * Package-private so ChapterClickListener can read it when a click happens; a null value makes
     * clicks do nothing.
     */
    OnChapterClickListener listener;
    private AppContext appContext;
    /**
     * Compared with ChapterLockType.LIMITED_FREE in getView, and 0 until setDisplayMode is called.
     */
    int displayMode;

    public ChapterListAdapter(Context context, int bookId, OnChapterClickListener listener) {
        this.context = context;
        this.bookId = bookId;
        this.listener = listener;
        // Starts empty, so getCount is 0 until chapters are added.
        this.chapters = new ArrayList();
        this.appContext = AppContext.getInstance();
    }

   public ChapterListAdapter(Context context, List<CartoonBookChapterInfo> chapters, int bookId, OnChapterClickListener listener) {
        this.context = context;
        this.bookId = bookId;
        this.listener = listener;
        this.appContext = AppContext.getInstance();
        // Keeps the caller's list object itself, so later replace and append calls change that
        // same list.
        this.chapters = chapters;
    }

    public void replaceChapters(List<CartoonBookChapterInfo> chapters) {
        // The identity check matters: passing the adapter's own list would clear it before addAll
        // and leave it empty. Contents are copied into the existing list, and a null argument only
        // refreshes.
        if (chapters != null && chapters != this.chapters) {
            this.chapters.clear();
            this.chapters.addAll(chapters);
        }

        this.notifyDataSetChanged();
    }

    public void addChapter(CartoonBookChapterInfo chapter) {
        if (chapter != null) {
            // Creates the list on first use. A null chapter adds nothing but still triggers the
            // refresh below.
            if (chapters == null)
                chapters = new ArrayList();

            chapters.add(chapter);
        }

        this.notifyDataSetChanged();
    }

    public void appendChapters(List<CartoonBookChapterInfo> chapters) {
        if (chapters != null) {
            // With no list yet, the given list is adopted itself rather than copied, so later
            // appends go into the caller's list.
            if (this.chapters != null)
                this.chapters.addAll(chapters);
            else
                this.chapters = chapters;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder;
        final CartoonBookChapterInfo cartoonBookChapterInfo = chapters.get(position);

        // Inflates and caches the child views only for new rows; recycled rows reuse the holder
        // stored as the view's tag.
        if (convertView == null) {
            convertView = AppUtils.getLayoutInflater(context)
                    .inflate(R.layout.book_chapter_item, null);
            viewHolder = new ChapterViewHolder();
            viewHolder.chapterNameBtn = (Button) convertView.findViewById(R.id.chapter_name_btn);
            viewHolder.seenFlag = (ImageView) convertView.findViewById(R.id.iv_seen_flag);
            viewHolder.lockIcon = (ImageView) convertView.findViewById(R.id.iv_book_lock);
            viewHolder.previewText = (TextView) convertView.findViewById(R.id.tv_xianmian);
            viewHolder.progressBar = (CircleTextProgressbar) convertView.findViewById(R.id.cartoon_pb);
            viewHolder.downloadFlag = (ImageView) convertView.findViewById(R.id.iv_book_yet_download);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }

        String chapterName = cartoonBookChapterInfo.getChaper_nameOmit();
        // A new listener is made on every bind so a recycled row reports its current position and
        // chapter, not those of the row it used to show.
        viewHolder.chapterNameBtn.setOnClickListener(new ChapterClickListener(this, position, cartoonBookChapterInfo));
        // Book-level state for the current user; its cid names the chapter being read, and -1
        // means none.
        CartoonBookReadStateInfo tempReadStateInfo = appContext.getApiClient().getReadState(appContext.getUserId(), bookId);
        /**
         * 章节名称
         */
        viewHolder.chapterNameBtn.setText(chapterName);
        // Resets selection and colour first because a recycled row may still carry styling from
        // another chapter.
        viewHolder.chapterNameBtn.setSelected(false);
        viewHolder.chapterNameBtn.setTextColor(context.getResources().getColor(R.color.bookdetails_chapter_color));

        // 读书状态：已经读过，但非当前阅读的章节
        CartoonBookReadStateInfo readedStateTemp = appContext.getApiClient().findCpReadState(bookId, cartoonBookChapterInfo.getCid());
        // A chapter counts as read before when a per-chapter state exists and its cid is not -1.
        // Read chapters get the read colour and background, all others the normal ones.
        if(null != readedStateTemp && readedStateTemp.getCid() != -1) {
            viewHolder.chapterNameBtn.setTextColor(context.getResources().getColor(R.color.readed_color));
            viewHolder.chapterNameBtn.setBackgroundResource(R.drawable.chapter_name_btn_bg_readed);
        }else{
            viewHolder.chapterNameBtn.setTextColor(context.getResources().getColor(R.color.bookdetails_chapter_color));
            viewHolder.chapterNameBtn.setBackgroundResource(R.drawable.chapter_name_bg_normal);
        }

        /**
         * 当前章节阅读状态标识
         */
        if (tempReadStateInfo.getCid() != -1
                && tempReadStateInfo.getCid() == cartoonBookChapterInfo.getCid()) {
            // Runs after the read-before styling, so the current chapter always ends with the
            // normal text colour and the reading background, even if it was also read before.
            viewHolder.seenFlag.setVisibility(View.VISIBLE);
            viewHolder.chapterNameBtn.setTextColor(context.getResources().getColor(R.color.bookdetails_chapter_color));
            viewHolder.chapterNameBtn.setBackgroundResource(R.drawable.chapter_name_btn_bg_reading);
        } else {
            viewHolder.seenFlag.setVisibility(View.GONE);
        }

        /**
         * 章节图标
         */
        if (chapters.get(position).getLock_type() == ChapterLockType.FREE) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
            viewHolder.previewText.setVisibility(View.GONE);
        } else if (chapters.get(position).getLock_type() == ChapterLockType.LOCKED) {
             // 限免模式
            if(displayMode == ChapterLockType.LIMITED_FREE) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.previewText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                viewHolder.previewText.setVisibility(View.GONE);
                viewHolder.lockIcon.setImageResource(R.mipmap.iv_cartoon_lock);
                viewHolder.progressBar.setRotateType(true);
                viewHolder.progressBar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
                // The ring is put in count mode with the chapter's unlock_schedule as progress.
                viewHolder.progressBar.setProgress(cartoonBookChapterInfo.getUnlock_schedule());

                // A schedule of 0 or less hides the ring and leaves only the lock. For example, 0
                // gives no ring, while 3 shows the ring at progress 3.
                if(cartoonBookChapterInfo.getUnlock_schedule() <= 0){
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }

        } else if (chapters.get(position).getLock_type() == ChapterLockType.LIMITED_FREE) { // 限免章节
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
            viewHolder.previewText.setVisibility(View.VISIBLE);
            viewHolder.lockIcon.setImageResource(R.mipmap.iv_cartoon_lock);
        } else if (chapters.get(position).getLock_type() == ChapterLockType.UNLOCKED) { // 已经解锁的
            viewHolder.progressBar.setVisibility(View.GONE);
            // Unlocked chapters also show the preview text in limited-free mode; otherwise they
            // show the unlocked icon.
            if(displayMode == ChapterLockType.LIMITED_FREE) {
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.previewText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                viewHolder.previewText.setVisibility(View.GONE);
                viewHolder.lockIcon.setImageResource(R.mipmap.iv_cartoon_unlock);
            }
        }

        // Runs last, so a chapter flagged by isNotSelect always ends with lock and ring hidden and
        // the download flag shown, whatever its lock type. The preview text is left as the branch
        // above set it.
        if(cartoonBookChapterInfo.isNotSelect()){
            viewHolder.lockIcon.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downloadFlag.setVisibility(View.VISIBLE);
        }else {
            viewHolder.downloadFlag.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Does not refresh the list, so the new mode shows only on rows bound afterwards.
     */
    public void setDisplayMode(int displayMode){
        this.displayMode = displayMode;
    }

    public interface OnChapterClickListener {
        void onChapterClick(int pos, View v, CartoonBookChapterInfo chapter);
    }

    /**
     * Holds the child views found once per inflated row so rebinding skips findViewById.
     */
    public class ChapterViewHolder {
        public Button chapterNameBtn;
        public ImageView lockIcon;
        public ImageView seenFlag;
        public CircleTextProgressbar progressBar;
        public TextView previewText;
        public ImageView downloadFlag;
    }
}
