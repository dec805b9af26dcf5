/*
 * Applies a chapter-picker choice to ChapterCommentFragment2 and reloads comments from the first
 * page. Position 0 means all comments, 1 means any chapter, and higher positions mean a chapter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;

import cn.qualelor.cartoon.widget.OptionsPickerView;

/**
 * Options select listener for chapter picker in ChapterCommentFragment2.
 */
class ChapterOptionSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    private final ChapterCommentFragment2 fragment;

    ChapterOptionSelectListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // Choosing the position that is already selected does nothing, so there is no reload.
        if (fragment.pageOffset != options1) {
            fragment.pageOffset = options1;
            if (options1 > 1) {
                if (fragment.chapterList != null && fragment.chapterList.size() != 0) {
                    // Picker position p maps to chapterList index p - 2. For example, position 2
                    // is the first chapter.
                    fragment.chapterInfo = fragment.chapterList.get(options1 - 2);
                    fragment.chapterId = fragment.chapterInfo.getCid();
                    if (!TextUtils.isEmpty(fragment.chapterInfo.getThumb()))
                        ChapterCommentFragment2.coverUrl = fragment.chapterInfo.getThumb();
                    fragment.commentType = 2;
                }
            } else {
                // Both fixed tabs still need a chapterId. They use the first chapter, or 0 when
                // there are no chapters.
                if (fragment.chapterList != null && fragment.chapterList.size() != 0) {
                    fragment.chapterId = fragment.chapterList.get(0).getCid();
                } else {
                    fragment.chapterId = 0;
                }
                if (options1 == 0) {
                    fragment.commentType = 0;
                } else {
                    fragment.commentType = 1;
                }
            }
            if (fragment.loadingDialog != null)
                fragment.loadingDialog.show();
            // pageStart goes back to 0 so the reload replaces the list instead of continuing the
            // old paging.
            fragment.pageStart = 0;
            fragment.loadCommentList();
        }
    }
}
