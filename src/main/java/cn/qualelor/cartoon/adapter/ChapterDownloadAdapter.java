/*
 * RecyclerView adapter for a chapter download list, where each row shows a cover, name, time, lock
 * icon, checkbox and progress bar drawn from one CartoonBookChapterInfo. The list is handed in
 * through setChapters and read directly by the two row click listeners. Those listeners look up
 * the chapter by position and pass it to the ChapterClickListener given to the constructor. Row
 * state decides the checkbox and progress bar: states 0 and 1 reset progress, 2 shows the stored
 * progress, and 3 hides the checkbox and fills the bar.
 */
package cn.qualelor.cartoon.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.helper.AppConstants;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ChapterDownloadAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so ChapterRowClickListener and ChapterCheckClickListener can read it; null
     * until setChapters is called.
     */
    ArrayList<CartoonBookChapterInfo> chapters;
    ChapterClickListener listener;
    /**
     * Prefix joined to each chapter thumb path to form the cover URL; setImageHost replaces it for
     * rows bound after the change.
     */
    private String imageHost = UrlConfig.cdnBaseUrl;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        DownloadViewHolder holder = (DownloadViewHolder) recyclerViewHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ChapterDownloadAdapter(ChapterClickListener listener) {
        this.listener = listener;
    }


    public DownloadViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiaoman_download_item, parent, false);
        return new DownloadViewHolder(view);
    }


    public void bindHolder(DownloadViewHolder holder, final int position) {
        if (chapters.get(position).getState() == 0)// 0为未选中，1为已选中，2为下载中，3为已下载
        {
            holder.selectBox.setChecked(false);
            holder.progressBar.setProgress(0);
            holder.selectBox.setVisibility(View.VISIBLE);
        } else if (chapters.get(position).getState() == 1) {
            holder.selectBox.setChecked(true);
            holder.progressBar.setProgress(0);
            holder.selectBox.setVisibility(View.VISIBLE);
        } else if (chapters.get(position).getState() == 2) {
            if (chapters.get(position).getProgress() != 0) {
                holder.progressBar.setProgress((int) chapters.get(position).getProgress());
            }
            holder.selectBox.setChecked(true);
            holder.selectBox.setVisibility(View.VISIBLE);
        } else if (chapters.get(position).getState() == 3) {
            // In state 3 only visibility changes; the checkbox's checked flag is left as the
            // previous binding set it.
            holder.selectBox.setVisibility(View.GONE);

            holder.progressBar.setProgress(100);
        }

        // New listeners are made on each bind so they capture this row's current position; the row
        // area and the checkbox both end in the same onChapterClick call.
        holder.processLayout.setOnClickListener(new ChapterRowClickListener(this, position));
        holder.selectBox.setOnClickListener(new ChapterCheckClickListener(this, position));
        // The cover tag holds the thumb path last loaded into this view, so a rebind with the same
        // path skips a new image request; null or empty thumbs never trigger a load.
        if (chapters.get(position).getThumb() != null && !chapters.get(position).getThumb().equals("") && !chapters.get(position).getThumb().equals(holder.cover.getTag())) {
            // The URL is imageHost followed by the thumb path after CartoonApiUtils.insertSuffix
            // adds "_s".
            Uri uri = Uri.parse(imageHost + CartoonApiUtils.insertSuffix(chapters.get(position).getThumb(), "_s"));
            holder.cover.setImageURI(uri);
            holder.cover.setTag(chapters.get(position).getThumb());
        }
        holder.time.setText(chapters.get(position).getTime());
        // Free chapters hide the icon; locked and VIP chapters both show the lock drawable, and
        // unlocked ones show the unlock drawable.
        if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_FREE) {
            holder.lockIcon.setVisibility(View.GONE);
        } else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(R.drawable.iv_tiaoman_lock);
        } else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_UNLOCKED) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(R.drawable.iv_tiaoman_unlock);
        } else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_VIP) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(R.drawable.iv_tiaoman_lock);
        }
        holder.bookName.setText(chapters.get(position).getName());
    }


    /**
     * Receives both row and checkbox clicks, with the row's position and chapter.
     */
    public interface ChapterClickListener {
        void onChapterClick(int position, CartoonBookChapterInfo chapter);
    }

    @Override
    public int getItemCount() {
        // An adapter whose chapters were never set reports no rows instead of failing.
        if (chapters != null) {
            return chapters.size();
        }
        return 0;
    }

    protected class DownloadViewHolder extends RecyclerView.ViewHolder {
        LinearLayout processLayout;
        CheckBox selectBox;
        TextView bookName;
        SimpleDraweeView cover;
        ProgressBar progressBar;
        ImageView lockIcon;
        TextView time;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            processLayout = (LinearLayout) itemView.findViewById(R.id.ll_process);
            selectBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            bookName = (TextView) itemView.findViewById(R.id.tv_bookname);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_tiaoman_lock);
            time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public void setChapters(ArrayList<CartoonBookChapterInfo> chapters) {
        this.chapters = chapters;
    }

    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }
}
