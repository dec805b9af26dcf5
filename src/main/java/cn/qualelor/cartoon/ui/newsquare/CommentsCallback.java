/*
 * Receives one page of comments for CardDetailActivity, parses it with Gson and writes the results
 * straight into the activity's fields and adapters. The append flag chooses between replacing the
 * comment list and merging into it. The same callback then handles scrolling: a highlight scroll
 * for cardType 3, a one-time scroll to the comment area, and bottom padding when few comments
 * exist. onError only restores the footer flag, and when the network is up also the scroll
 * position and keyboard.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

class CommentsCallback extends StringCallback {
    final CardDetailActivity activity;
    /**
     * False means a fresh load that replaces the list; true means a further page merged into it.
     */
    final boolean append;

    CommentsCallback(CardDetailActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseComments((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.isFooterVisible = true;
        // Scrolling and reopening the keyboard after a failure happen only if a network connection
        // is present.
        if (NetworkUtils.checkNetwork(activity)) {
            if (activity.isFixComment) {
                activity.recyclerView.smoothScrollToPosition(2);
            }
            if (activity.showKeyboardFlag) {
                AppUtils.showKeyboardDelayed(activity.chatEditText, 1000L);
            }
        }
    }

    /**
     * 解析评论
     */
    public void parseComments(String response, int id) {
        try {
            // A TypeToken subclass keeps the generic argument, so Gson can build a
            // BaseBean<SquareComment> instead of a raw map.
            Type token = new CommentsTypeToken(this).getType();
            BaseBean<SquareComment> bean = new Gson().fromJson(response, token);
            SquareComment cards = bean.getData();
            if (cards != null) {
                // The server's end index becomes the start of the next page request.
                activity.startIndex = cards.end;
                // Missing data becomes an empty list, so the size checks below never see null.
                activity.localComments = cards.data != null ? cards.data : new ArrayList<SquareComment.SquareCommentInfo>();
                // On a fresh load, the "no more" flag is cleared only when comments arrived;
                // cardType 3 runs them through highlightComment first.
                if (!append) {
                    if (activity.localComments != null && activity.localComments.size() > 0) {
                        activity.commentAdapter.setNoMore(false);
                        if (activity.cardType == 3) {
                            activity.commentInfos = activity.highlightComment(activity.localComments);
                            activity.commentAdapter.replaceAll(activity.commentInfos);
                        } else {
                            activity.commentAdapter.replaceAll(activity.localComments);
                        }
                    } else {
                        activity.commentAdapter.replaceAll(activity.localComments);
                    }
                } else {
                    if (activity.localComments != null) {
                        activity.commentAdapter.mergeComments(activity.localComments);
                    }
                }
                activity.mergeAdapter.notifyDataSetChanged();
                // For cardType 3 each branch scrolls to highlightIndex + 2, the same +2 offset
                // used below when reading comment rows from the layout manager.
                if (activity.cardType == 3) {
                    if (activity.workPics != null && activity.workPics.size() != 0) {
                        if (activity.workPics.size() == 1) {
                            activity.recyclerView.smoothScrollToPosition(activity.highlightIndex + 2);
                        } else {
                            activity.recyclerView.smoothScrollToPosition(activity.highlightIndex + 2);
                        }
                    } else {
                        activity.recyclerView.smoothScrollToPosition(activity.highlightIndex + 2);
                    }

                }
                // 首次加载时滚动到评论区，评论较少时补足底部高度
                if (activity.isFixComment && !activity.isLoaded) {
                    // Converts 40 dp to pixels; the header height minus this is scrolled so the
                    // comments sit near the top.
                    int dp48 = (int) DensityUtils.dpToPx(activity.mThis, 40.0F);
                    int smDistance = activity.headerView.getHeight() - dp48;
                    activity.recyclerView.scrollBy(0, smDistance);
                    // With fewer than 4 comments, the heights of the laid-out comment rows
                    // (children i + 2) are added into pendingIndex.
                    if (activity.localComments.size() < 4) {
                        for (int i = 0; i < activity.localComments.size(); i++) {
                            View view = activity.recyclerView.getLayoutManager().getChildAt(i + 2);
                            if (view != null) {
                                activity.pendingIndex += view.getHeight();
                            }
                        }
                        int barHeight = activity.fixCommentHelper.getStatusBarHeight(activity.mThis);
                        int cHeight = activity.titleLayout.getHeight();
                        int fHeight = activity.footerContainer.getHeight();
                        // The space left below the comments. For example, screen 1920,
                        // pendingIndex 300, bar 60, title 120 and footer 100 give 1920 - 300 - 60
                        // - 240 - 100 = 1220. Because that is positive, 1220 becomes the stick
                        // height. The title height is counted twice.
                        int ccHeight = activity.screenHeight - activity.pendingIndex - barHeight - cHeight * 2 - fHeight;
                        if (ccHeight > 0) {
                            activity.commentAdapter.setStickHeight(ccHeight);
                            activity.mergeAdapter.notifyDataSetChanged();
                            int dis = activity.headerView.getHeight() - activity.footerContainer.getHeight() - barHeight - cHeight;
                            activity.recyclerView.scrollBy(0, dis);
                        }
                    }
                    activity.isLoaded = true;
                }
                if (activity.showKeyboardFlag) {
                    AppUtils.showKeyboardDelayed(activity.chatEditText, 1000L);
                }
                activity.startIndex = cards.end;
            } else {
                // A response without data marks "no more" only on a fresh load; an append leaves
                // the adapter as it was.
                if (!append) {
                    activity.commentAdapter.setNoMore(true);
                }
            }
            activity.isFooterVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
