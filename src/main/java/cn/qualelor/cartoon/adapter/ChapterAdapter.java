/*
 * Shows a book's chapters as buttons with lock, downloaded, selected and progress indicators. Rows
 * are cached per position in viewCache instead of being recycled through convertView, so each
 * position keeps its own inflated view. Binding reads the chapter bean and, when a download
 * manager is present, marks chapters that have a pending normal task with select state 2. Clicks
 * go through ChapterItemClickListener to the ChapterClickListener given to the constructor.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.widget.SquareViewProgressbar;

import java.util.HashMap;
import java.util.List;

public class ChapterAdapter extends BaseAdapter {

    private Context context;
    private List<CartoonBookChapterInfo> chapters;
    /**
     * Package-private so ChapterItemClickListener reads it at click time; while null, clicks are
     * ignored.
     */
    ChapterClickListener listener;
    /**
     * Keyed by position; no entry is ever removed, and setChapters does not clear it, so a new
     * list reuses the views built for the old one at the same positions.
     */
    private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    private CartoonDownloadData downloadManager;
    private SquareViewProgressbar progressBar;

    public ChapterAdapter(Context context, List<CartoonBookChapterInfo> chapters,
                          ChapterClickListener listener, CartoonDownloadData downloadManager) {
        this.context = context;
        this.chapters = chapters;
        this.listener = listener;
        this.downloadManager = downloadManager;
    }

    /**
     * A null list is ignored and the old one is kept; the caller still has to call
     * notifyDataSetChanged.
     */
    public void setChapters(List<CartoonBookChapterInfo> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
        }
    }

    @Override
    public int getCount() {

        // The chapter list from the constructor must be non-null.
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {

        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder = null;
        // The list's convertView is ignored: a cached view for this position is used if present,
        // otherwise a new row is inflated and cached.
        if (viewCache.containsKey(position) && viewCache.get(position) != null) {
            convertView = viewCache.get(position);
            holder = (ChapterViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = AppUtils.getLayoutInflater(context);
            convertView = inflater.inflate(
                    R.layout.book_chapter_select_item, null);
            holder = new ChapterViewHolder();
            holder.nameButton = (Button) convertView
                    .findViewById(R.id.chapter_name_btn);
            holder.lockIcon = (ImageView) convertView
                    .findViewById(R.id.iv_book_lock);

            holder.downloadedIcon = (ImageView) convertView
                    .findViewById(R.id.iv_book_yet_download);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_down_select);
            holder.progressBar = (SquareViewProgressbar) convertView.findViewById(R.id.pb_square);
            convertView.setTag(holder);
            viewCache.put(position, convertView);
        }
        CartoonBookChapterInfo item = chapters.get(position);

        if (downloadManager != null && item.getCid() > 0) {
            // When cid is positive, page is copied into chapterIndex on every bind, changing the
            // shared bean.
            item.setChapterIndex(item.getPage());
            // This only ever sets 2; a bean already at 2 is not reset here.
            if (downloadManager.containsNormalTask(item.getCid())) {
                item.setSelect(2);
            }
        }
        String chaper_nameOmit = item.getChaper_nameOmit();
        holder.nameButton.setText(chaper_nameOmit);


        //初始化选项
        boolean notSelect = item.isNotSelect();
        // Defaults are reset first because the cached view may still show an earlier state; the
        // selection visuals apply only to selectable chapters.
        holder.selectIcon.setVisibility(View.GONE);
        holder.nameButton.setTextColor(context.getResources().getColor(R.color.bookdetails_chapter_color));
        if (!notSelect) {
            holder.selectIcon.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            holder.nameButton.setSelected(item.isSelect());
        }
        // Disabled when the chapter is not selectable; a downloaded chapter is disabled again
        // below.
        holder.nameButton.setEnabled(!notSelect);
        // A new listener on each bind captures this position and bean.
        holder.nameButton.setOnClickListener(new ChapterItemClickListener(this, position, item));
        // Free hides the lock icon, locked and paid show the lock image, and unlocked shows the
        // unlock image; any other lock type leaves the icon as the cached view had it.
        if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_FREE) {
            if (holder.lockIcon.getVisibility() == View.VISIBLE)
                holder.lockIcon.setVisibility(View.GONE);
        } else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {
            // 没有购买
            if (holder.lockIcon.getVisibility() == View.GONE)
                holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(R.mipmap.iv_cartoon_lock);
        } else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_UNLOCKED) {
            if (holder.lockIcon.getVisibility() == View.GONE)
                holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(R.mipmap.iv_cartoon_unlock);
        } else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_PAID) {
            // 需付费
            if (holder.lockIcon.getVisibility() == View.GONE)
                holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(R.mipmap.iv_cartoon_lock);
        }

        // Downloaded wins over the lock result: the lock is hidden, the downloaded icon is shown,
        // and the button gets the normal background and is disabled.
        if (item.isDownload()) {
            holder.nameButton.setBackgroundResource(R.drawable.shape_chapter_nomal);
            holder.lockIcon.setVisibility(View.GONE);
            holder.downloadedIcon.setVisibility(View.VISIBLE);
            holder.nameButton.setEnabled(false);
        } else {
            holder.downloadedIcon.setVisibility(View.GONE);
        }

        long progress = item.getProgress();
        //进度为空不显示进度条
        holder.progressBar.setVisibility(progress ==0 ? View.GONE : View.VISIBLE);
        //进度条逻辑处理
        if (progress == 0 || progress >= 100 || item.isDownload) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // The value is truncated to int and set even while the bar is hidden.
        holder.progressBar.setProgress((int) progress);
        return convertView;
    }

    static class ChapterViewHolder {
        public Button nameButton;
        public ImageView lockIcon;
        public ImageView downloadedIcon;
        public ImageView selectIcon;
        public SquareViewProgressbar progressBar;
    }

    public interface ChapterClickListener {
        void onChapterClick(int position, View view, CartoonBookChapterInfo item);

    }
}
