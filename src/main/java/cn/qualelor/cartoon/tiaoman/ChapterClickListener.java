/*
 * Handles a tap on a chapter row of the comic detail page. Each tap is first reported to
 * analytics. It is then acted on only in display mode 1 while the network is connected. For
 * non-VIP users, a chapter whose isNotSelect flag is true opens the reader directly; any other
 * chapter shows a toast. VIP users have the chosen row stored on the fragment, and then the
 * chapter content is requested.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.adapter.BookDetailAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class ChapterClickListener implements BookDetailAdapter2.ItemClickListener {
    final TiaomanDetailFragment owner;
    ChapterClickListener(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(int position) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("条漫主页_章节按钮","条漫主页_章节按钮");
        AppSettings.reportWorkChapterClick(owner.getContext());
        EventSender.trackEvent(owner.getActivity(), map, "event_verticalcomic_home_chapter_pv", "event_verticalcomic_home_chapter_uv", 231);

        // In any other display mode, or while offline, the tap does nothing beyond the analytics
        // reports above.
        if(owner.detailAdapter.getDisplayMode() != 0 && owner.appContext.isNetworkConnected() && owner.detailAdapter.getDisplayMode() == 1) {
            if(!owner.appContext.isVip()) {
                if(owner.chapterList.get(position).isNotSelect()) {
                    // 序号从列表末尾算起
                    int size = owner.chapterList.size();
                    // The count runs from the list end: with 10 chapters, position 0 gives 10 and
                    // position 9 gives 1.
                    int selectedCount = size - position;

                    owner.openReader(owner.bookId, owner.chapterList.get(position).getCid(), selectedCount);
                } else {
                    AppUtils.showToast(owner.getActivity(),"网络连接失败，请检查网络设置",2000);
                }
            } else {
                int size = owner.chapterList.size();
                int selectedCount = size - position;

                // chapterPos and selectedCount are stored on the fragment before the request.
                // Later callbacks, such as UnlockChapterCallback, find the chapter through
                // chapterPos.
                owner.chapterPos = position;
                owner.selectedCount = selectedCount;
                CartoonBookChapterInfo chapter = owner.chapterList.get(owner.chapterPos);
                owner.requestChapterContent(chapter, owner.selectedCount);
            }
        }

    }
}
