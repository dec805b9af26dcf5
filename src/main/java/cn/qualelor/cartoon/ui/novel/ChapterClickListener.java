/*
 * Opens the reader for the tapped chapter, passing the chapter, numeric book id, book title and
 * thumb, and collected flag. It then greys the chapter's title view.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.util.ArrayList;

/** 章节项点击监听器 */
class ChapterClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;
    final ChapterInfo chapter;
    final TextView titleView;

    ChapterClickListener(NovelDetailFragment fragment, ChapterInfo chapter, TextView titleView) {
        novelFragment = fragment;
        this.chapter = chapter;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(novelFragment.getActivity(), ReadActivity.class);
        intent.putExtra("chapterinfo", chapter);
        // bookId is held as a string and must parse as an int, or NumberFormatException is thrown
        // before anything starts.
        intent.putExtra("bookid", Integer.parseInt(novelFragment.bookId));
        // Title and thumb extras are added only when detailInfo has loaded; otherwise the reader
        // gets neither key.
        if (novelFragment.detailInfo != null) {
            intent.putExtra("bookName", novelFragment.detailInfo.getTitle());
            intent.putExtra("bookThumb", novelFragment.detailInfo.getThumb());
        }
        // The previous shared list is emptied before the reference is replaced, so any holder of
        // the old list sees it empty. The new list is a shallow ArrayList clone, so later changes
        // to the fragment's list do not alter it.
        if (AppConstants.chapterList != null) {
            AppConstants.chapterList.clear();
        }
        AppConstants.chapterList = (ArrayList<ChapterInfo>) novelFragment.chapters.clone();
        intent.putExtra("collected", novelFragment.collected);
        novelFragment.startActivity(intent);
        titleView.setTextColor(novelFragment.activity.getResources().getColor(R.color.gray_light));
    }
}
