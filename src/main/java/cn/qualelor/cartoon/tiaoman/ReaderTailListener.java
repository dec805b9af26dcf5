/*
 * Routes the actions raised by the reader's chapter pages to TiaomanReadActivity: toggling the
 * reading controls, collecting the book, commenting, rewarding the author, moving between
 * chapters, and opening recommended works, comment details and ads. Handlers read and write the
 * activity's fields directly, such as skipCollectPrompt as the collected state, chapterId,
 * imageList and imageAdapter. Analytics go to both MobclickAgent and EventSender. A uv event is
 * sent only when activity.shouldRecordAd accepts it, and the time is then saved through the API
 * client.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ReaderTailListener implements ChapterPagerAdapter.PageActionListener {
    final TiaomanReadActivity activity;

    ReaderTailListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(String imageUrl, View view, Bitmap loadedBitmap) {

    }

    @Override
    public void onRetry() {
        activity.dismissLoading();
    }

    @Override
    public void onBackPressed() {
        activity.showLoading();
    }

    @Override
    public void onShare() {
        // 切换阅读菜单的显示
        if (activity.panelShown) {
            activity.hideReadControls();
        } else {
            activity.showControls();
        }
    }

    @Override
    public void onPageSelected(int count) {
        activity.showCollectPopup3(count);
    }

    @Override
    public void onCollect() {
        activity.loadBookExtra();
    }

    @Override
    public void onComment() {
        activity.shareBook();
    }

    /**
     * Toggles the collected state held in skipCollectPrompt. With no network, or when adding would
     * reach the limit of 100 collects for the user, the state is kept and only the tail item is
     * redrawn. Otherwise the state flips, is sent through collectBook and mirrored in
     * collectCheck.
     */
    @Override
    public void onScore() {
        if (!activity.appContext2.isNetworkConnected()) {
            AppUtils.showToast(activity, "网络连接失败，请检查网络设置", 2000);
            if (activity.skipCollectPrompt) {
                activity.skipCollectPrompt = true;
            } else {
                activity.skipCollectPrompt = false;
            }
            if (activity.imageAdapter != null) {
                activity.imageAdapter.setCollected(activity.skipCollectPrompt);
                activity.imageAdapter.setCommentChapterId(activity.chapterId);
                // The tail item comes after the images, at position imageList.size(); e.g. 20
                // images put it at position 20.
                activity.imageAdapter.notifyItemChanged(activity.imageList.size());
            }
        } else if (!activity.skipCollectPrompt && CollectManager2.countCollects(activity.appContext2, activity.appContext2.getUserId()) >= 100) {
            AppUtils.showToast(activity.appContext2, "收藏已经超出上限");
            if (activity.skipCollectPrompt) {
                activity.skipCollectPrompt = true;
            } else {
                activity.skipCollectPrompt = false;
            }
            if (activity.imageAdapter != null) {
                activity.imageAdapter.setCollected(activity.skipCollectPrompt);
                activity.imageAdapter.setCommentChapterId(activity.chapterId);
                activity.imageAdapter.notifyItemChanged(activity.imageList.size());
            }
        } else {
            // Flip: true becomes false to remove the book, false becomes true to add it.
            if (activity.skipCollectPrompt) {
                activity.skipCollectPrompt = false;
            } else {
                activity.skipCollectPrompt = true;
            }
            activity.collectBook(activity.skipCollectPrompt);
            activity.collectCheck.setChecked(activity.skipCollectPrompt);
            if (activity.imageAdapter != null) {
                activity.imageAdapter.setCollected(activity.skipCollectPrompt);
                activity.imageAdapter.setCommentChapterId(activity.chapterId);
                activity.imageAdapter.notifyItemChanged(activity.imageList.size());
                // The tail favorite event is tracked only on the last chapter and only when the
                // book has just been collected.
                if (activity.isLastChapter && activity.skipCollectPrompt) {
                    MobclickAgent.onEvent(activity, "event_verticalcomic_tail_favorite_button");
                    EventSender.trackUmsEvent(activity, "event_verticalcomic_tail_favorite_button", 0, null);
                }
            }
        }
    }

    @Override
    public void onDonate() {
        // Same order as UnlockDialogListener.onCommentClick: skipResume is cleared, then comments
        // open.
        activity.skipResume = false;
        activity.openComment();
    }

    @Override
    public void onNextChapter() {
        activity.reportChapterView();
    }

    @Override
    public void onPreviousChapter() {

    }

    @Override
    public void onChapterList() {
        // Writing a comment requires login, and then a bound mobile number.
        if (!AppUtils.getAppContext(activity).isUserLoggedInFlag()) {
            AppUtils.startActivity(activity, LoginUI.class);
            return;
        }

        if (TextUtils.isEmpty(activity.appContext2.getMobile())) {
            AppUtils.showBindPhone(activity);
            return;
        }

        Intent intent = new Intent(activity, CommentBox.class);
        intent.putExtra("bookid", activity.bookId);
        intent.putExtra("chapterid", activity.chapterId);
        int toIndex = -1;
        // A negative index skips the placeholder hint; otherwise the current chapter's name, when
        // present, is shown as the hint in the comment box.
        toIndex = activity.findCurrentChapterIndex();

        if (toIndex > -1) {
            CartoonBookChapterInfo chapInfo = activity.chapterList.get(toIndex);

            if (chapInfo.getName() != null)
                intent.putExtra("comment_tip", chapInfo.getName());// 占位提示

        }
        intent.putExtra("from", true);
        // Request code 10 tags the comment box result for the activity.
        activity.startActivityForResult(intent, 10);
        activity.overridePendingTransition(R.anim.mine_push_bottom_in,
                R.anim.mine_push_bottom_out);

    }

    @Override
    public void onAuthorClick() {
        if (activity.appContext2.isUserLoggedInFlag()) {
            Intent intent = new Intent(activity, NewPropsRewardActivity.class);
            intent.putExtra("bookid", activity.bookId);
            intent.putExtra("booktype", 0);
            // The author name is filled in once, from bookDetail when loaded or as an empty string
            // otherwise, and is reused on later calls.
            if (activity.extraInfo == null) {
                if (activity.bookDetail != null) {
                    activity.extraInfo = activity.bookDetail.getAuthor();
                } else {
                    activity.extraInfo = "";
                }

            }
            intent.putExtra("author", activity.extraInfo);
            intent.putExtra("from", "TiaomanReadActivity");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.mine_push_bottom_in,
                    R.anim.mine_push_bottom_out);
        } else {

            Intent intent = new Intent(activity, LoginUI.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onCommentMore() {
        // History is recorded before openChapter moves away; -1 goes with the previous-chapter
        // event here, and +1 with the next-chapter event in onRefresh.
        activity.recordReadingHistory();
        if (activity.eventReporter != null) {
            activity.eventReporter.reportEvent("条漫阅读器->上一话", 412);
        }
        activity.openChapter(-1);
    }

    @Override
    public void onRefresh() {
        activity.recordReadingHistory();
        if (activity.eventReporter != null) {
            activity.eventReporter.reportEvent("条漫阅读器->下一话", 411);
        }
        activity.openChapter(1);
    }

    @Override
    public void onPageChanged(int pos) {
        // Handles a tap on a recommended work in the chapter tail. pos is zero-based, so e.g. pos
        // 0 is reported as interest point 1. The pv event always fires; the uv event fires only
        // when shouldRecordAd accepts the tag, time and type 2.
        HashMap<String, String> map = new HashMap<>();
        int tag;
        tag = pos + 1;
        map.put("点击条漫最新章节尾页兴趣点", "兴趣点" + tag);
        // umeng pv
        MobclickAgent.onEvent(activity, "event_djmarkstarview_interest_pv", map);
        EventSender.trackUmsEvent(activity, "event_djmarkstarview_interest_pv", 2, map);
        // umeng uv
        Long curMillis = System.currentTimeMillis();
        if (activity.shouldRecordAd(tag, curMillis, 2)) {
            activity.appContext2.getApiClient().saveSameWorksTime(tag, curMillis, 2, 0, 0);
            MobclickAgent.onEvent(activity, "event_djmarkstarview_interest_uv", map);
            EventSender.trackUmsEvent(activity, "event_djmarkstarview_interest_uv", 2, map);

        }

        if (activity.chapterPrivateInfos != null) {
            // pos must be a valid index into chapterPrivateInfos; view_type 0 opens a book detail
            // and any other value opens a tiaoman detail.
            BookPrivateInfo book = activity.chapterPrivateInfos.get(pos);
            if (book.getView_type() == 0) {
                CartoonApiUtils.openBookDetail(activity, book.getId(), true, book);
            } else {
                CartoonApiUtils.openTiaomanDetail(activity, book.getId(), true, book);
            }

        }
    }

    @Override
    public void onAction(Comment comment) {
        Intent intent = new Intent(activity.activity, TiaomanCommentDetailActivity.class);
        // A replyId of 0 sends the comment's own id as commentid; any other value sends the
        // replyId instead.
        if (comment.getReplyId() == 0) {
            intent.putExtra("commentid", comment.getCommentId());
        } else {
            intent.putExtra("commentid", comment.getReplyId());
        }
        intent.putExtra("bookid", comment.getBookId());
        intent.putExtra("chapterid", comment.getChapterId());
        intent.putExtra("pagetype", 0);
        intent.putExtra("chapter_name", comment.getFrom());
        intent.putExtra("chapter_comment_num", comment.getCommentNum());
        intent.putExtra("thumb", "");
        intent.putExtra("cdn", activity.cdnUrl);
        intent.putExtra("cartoontype", 1);
        // Request code 12 tags the comment detail result.
        activity.startActivityForResult(intent, 12);
    }

    @Override
    public void onAdClick(AdInfo adInfo) {
        // Logs the tail ad click, records an ad show when both merchant and product ids are
        // non-zero, then opens the target by type: 1 a web page with value as the URL, 2 openUrl,
        // 3 a novel detail, 4 a tiaoman detail, 5 a card detail. Other types only log. A null ad
        // opens the default ad address from resources.
        if (adInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("点击条漫每章节尾页广告事件", "点击条漫每章节尾页广告事件" + "_" + adInfo.id + "/" + adInfo.title);
            MobclickAgent.onEvent(activity, "event_ad_djmarkstarview_tailview_pv", map);
            EventSender.trackUmsEvent(activity, "event_ad_djmarkstarview_tailview_pv", 6, map);
            // umeng uv
            Long curMillis = System.currentTimeMillis();
            // The uv check uses the fixed tag 1 with type 6, whereas onPageChanged passes the item
            // tag with type 2.
            if (activity.shouldRecordAd(1,curMillis, 6)) {
                activity.appContext2.getApiClient().saveSameWorksTime(1, curMillis, 6, 0, 0);
                MobclickAgent.onEvent(activity, "event_ad_djmarkstarview_tailview_uv", map);
                EventSender.trackUmsEvent(activity, "event_ad_djmarkstarview_tailview_uv", 6, map);
            }
            if(adInfo!=null&&adInfo.merchant_id!=0&&adInfo.product_id!=0){
                activity.recordAdShow(adInfo.merchant_id,adInfo.product_id,adInfo.position_id);
                activity.adInfo = adInfo;
            }
            if (adInfo.type == 1) {
                Intent intent = new Intent(activity.activity, AdvertiseWebActivity.class);
                intent.putExtra("url", adInfo.value);
                AppUtils.startActivity(activity.activity, AdvertiseWebActivity.class, intent);
            } else if (adInfo.type == 2) {
                // For types 2, 4 and 5, value must be a decimal integer, since Integer.valueOf
                // throws NumberFormatException otherwise.
                activity.openUrl(Integer.valueOf(adInfo.value));
            } else if (adInfo.type == 3) {
                CartoonApiUtils.openNovelDetail(activity.activity, adInfo.value, null);
            } else if (adInfo.type == 4) {
                Navigator.openTiaomanDetail(activity, Integer.valueOf(adInfo.value));
            } else if (adInfo.type == 5) {
                Intent intent = new Intent(activity.activity, CardDetailActivity.class);
                intent.putExtra("work_id", Integer.valueOf(adInfo.value));
                AppUtils.startActivity(activity.activity, CardDetailActivity.class, intent);
            }
        } else {
            Intent intent = new Intent(activity.activity, AdvertiseWebActivity.class);
            intent.putExtra("url", activity.getResources().getString(R.string.ad_address));
            AppUtils.startActivity(activity.activity, AdvertiseWebActivity.class, intent);
        }
    }

}
