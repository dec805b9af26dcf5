/*
 * Forwards chapter loading results into the reading activity. A parsed chapter updates the
 * activity's chapter id and passes the pages on as an unlocked load. A ready signal empties the
 * image list and redraws the adapter with a footer. A pay-dialog result stores the pay info,
 * decrypts each locked page's image address in place, passes the list on as a locked load, and
 * then records read history.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.imagepages.ChapterLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * 章节页加载回调（ChapterLoader → Activity 数据分发）。
 *
 * 实现 {@link ChapterLoader.ChapterLoadCallback} 接口，接收 ChapterLoader
 * 的章节页解析回调，并将数据分发至 TiaomanChapterReadActivity。
 *
 * ChapterLoader 接口方法映射：
 *   onChapterParsed → 记录章节 ID，并交给 Activity 处理页面数据
 *   onChapterReady  → 清空图片列表并刷新适配器
 *   onPayDialog     → 解密锁定章节的图片地址，并交给 Activity 处理付费信息
 */
class ChapterDataListener implements ChapterLoader.ChapterLoadCallback {

    final TiaomanChapterReadActivity activity;

    ChapterDataListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterParsed(ChapterLoader loader, JSONObject root, List<BookImageInfo> pageList,
                                int pageType, boolean isLast) {
        // Set before onPageLoaded is called, so that call already sees the new id.
        activity.tutu_chapterid = loader.getChapterId();
        activity.onPageLoaded(false, pageList, null, pageType, isLast);
    }

    @Override
    public void onChapterReady(ChapterLoader loader) {
        activity.imageList.clear();
        // The adapter may not exist yet, in which case only the list is cleared.
        if (activity.adapter != null) {
            activity.adapter.setHasFooter(true);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPayDialog(PayDialogBean payInfo, int pageType, int requestId, boolean isLoadingMore,
                            boolean isPayDialog) {
        activity.payDialog = payInfo;
        // 从付费信息中获取锁定章节的图片数据
        List<BookImageInfo> pageList = payInfo.getLock_data().getData();
        EncryptMD5CustomAES aes = new EncryptMD5CustomAES();
        for (BookImageInfo info : pageList) {
            // 动态更新章节 ID
            if (info.getCarid() != activity.tutu_chapterid) {
                activity.tutu_chapterid = info.getCarid();
            }
            // 解密图片 URL
            info.setImage(aes.decode(info.getImage(), "AES_KEY_PLACEHOLDER"));
        }
        activity.onPageLoaded(true, pageList, payInfo, requestId, isLoadingMore);
        activity.recordReadHistory();
    }
}
