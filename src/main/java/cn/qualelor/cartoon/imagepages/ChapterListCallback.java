/*
 * Takes a freshly loaded chapter list and, when it is non-empty and the activity's book detail
 * exists, replaces both the book detail's chapter list and the activity's chapters with it. Each
 * chapter is numbered in response order, the adapter (if present) gets a sorted copy, and the
 * title is refreshed.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ChapterListCallback
    implements ApiRequest.OnSuccessListener
{
	final ImagePagerActivity activity;
    ChapterListCallback(ImagePagerActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(Object obj)
    {
        CartoonChapterObj chapterObj = (CartoonChapterObj)obj;
        if(chapterObj != null)
        {
            ArrayList<CartoonBookChapterInfo> chapters = chapterObj.getData();
            if(activity.bookDetail != null && chapters != null && chapters.size() != 0)
            {
                activity.bookDetail.getChapterList().clear();
                activity.bookDetail.setChapterList(chapters);
                activity.chapters.clear();
                activity.chapters.addAll(chapters);
                // Numbering is one-based and follows the response order, so the first chapter
                // returned gets chapterIndex 1.
                for(int i = 0; i < activity.chapters.size(); i++)
                    activity.chapters.get(i).setChapterIndex(i + 1);

                if(activity.chapterAdapter != null)
                {
                    // The adapter gets its own copy, so sorting it leaves activity.chapters in
                    // response order.
                    List list = new ArrayList<CartoonBookChapterInfo>();
                    list.addAll(activity.chapters);
                    Collections.sort(list, activity.new ChapterIndexAscComparator());
                    activity.chapterAdapter.setChapters(list);
                    activity.chapterAdapter.notifyDataSetChanged();
                }
                activity.refreshTitle();
            }
        }
    }
}
