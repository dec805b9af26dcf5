/*
 * Turns the chapter list response into comment-filter tabs for ChapterCommentFragment2 and seeds
 * its current chapter. It writes imageBaseUrl, chapterList, tabList and chapterId directly on the
 * fragment. ChapterOptionSelectListener and the click listeners later read these fields.
 */
package cn.qualelor.cartoon.tiaoman;

import java.util.Collections;

import cn.qualelor.cartoon.bean.ProvinceBean;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

/**
 * Chapter list callback for ChapterCommentFragment2.
 * Parses chapter list and populates the tab list.
 */
class ChapterListCallback2 implements ApiRequest.OnSuccessListener {
    private final ChapterCommentFragment2 fragment;

    ChapterListCallback2(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        CartoonChapterObj chapterObj = (CartoonChapterObj) response;
        // A null response returns before any fragment field changes, so tabList gets no entries at
        // all.
        if (chapterObj == null) return;

        fragment.imageBaseUrl = chapterObj.getCdn();
        fragment.chapterList = chapterObj.getData();
        if (fragment.chapterList != null) {
            // The list is reversed in place, so every later index into chapterList, including
            // get(0) below, refers to the reversed order.
            Collections.reverse(fragment.chapterList);
        }

        if (fragment.allNum != 0) {
            // The count is shown only when non-zero: allNum 35 gives "全部评论(35)", and 0 gives the
            // bare label. New entries are appended to whatever tabList already holds.
            fragment.tabList.add(new ProvinceBean(0L, "全部评论(" + fragment.allNum + ")", "", ""));
        } else {
            fragment.tabList.add(new ProvinceBean(0L, "全部评论", "", ""));
        }

        if (fragment.bookNum != 0) {
            fragment.tabList.add(new ProvinceBean(1L, "章节不限(" + fragment.bookNum + ")", "", ""));
        } else {
            fragment.tabList.add(new ProvinceBean(1L, "章节不限", "", ""));
        }

        if (fragment.chapterList != null && fragment.chapterList.size() != 0) {
            for (int i = 0; i < fragment.chapterList.size(); i++) {
                if (fragment.chapterList.get(i).getComment_nums() == 0) {
                    // Chapter tabs take ids from 2 upward, after the two fixed tabs. This matches
                    // the options1 - 2 lookup in ChapterOptionSelectListener. A chapter with 3
                    // comments is labelled "name(3)".
                    fragment.tabList.add(new ProvinceBean(i + 2, fragment.chapterList.get(i).getName(), "", ""));
                } else {
                    fragment.tabList.add(new ProvinceBean(i + 2, fragment.chapterList.get(i).getName() + "(" + fragment.chapterList.get(i).getComment_nums() + ")", "", ""));
                }
            }
            // The default chapterId is the first chapter after the reversal. It is left unchanged
            // when the list is null or empty.
            fragment.chapterId = fragment.chapterList.get(0).getCid();
        }
    }
}
