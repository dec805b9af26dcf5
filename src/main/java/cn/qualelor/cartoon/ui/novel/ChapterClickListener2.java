/*
 * Opens the reader at one chapter when its row is clicked, then greys the row's text to mark it as
 * opened.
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

class ChapterClickListener2 implements View.OnClickListener {
    final ChapterInfo chapter;
    final TextView textView;
    final NovelDetailActivity activity;

    ChapterClickListener2(NovelDetailActivity activity, ChapterInfo chapter, TextView textView) {
        this.activity = activity;
        this.chapter = chapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, ReadActivity.class);
        intent.putExtra("chapterinfo", chapter);
        // bookId is held as a string on the activity and sent as an int, so it must be numeric or
        // parseInt throws.
        intent.putExtra("bookid", Integer.parseInt(activity.bookId));
        // Title and thumbnail are optional and are skipped until novelInfo has loaded.
        if (activity.novelInfo != null) {
            intent.putExtra("bookName", activity.novelInfo.getTitle());
            intent.putExtra("bookThumb", activity.novelInfo.getThumb());
        }
        // The reader reads the chapters from the shared list, not from the intent.
        AppConstants.chapterList = (ArrayList<ChapterInfo>) activity.chapterList.clone();
        intent.putExtra("collected", activity.collected);
        activity.startActivity(intent);
        // The grey colour is applied to the tapped row right after the reader is started.
        textView.setTextColor(activity.getResources().getColor(R.color.gray_light));
    }
}
