/*
 * Reports a page view, then opens the fragment's chapter picker on click.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener for showing the chapter picker in ChapterCommentFragment2.
 */
class ShowPickerClickListener implements View.OnClickListener {
    private final ChapterCommentFragment2 fragment;

    ShowPickerClickListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportPageView();
        fragment.chapterPicker.show();
    }
}
