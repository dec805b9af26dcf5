/*
 * Processes the joined-circles reply for CircleFeedFragment.loadCircleList. handleResponse parses
 * the raw string into BaseBean<CircleUserBean> and records the next page offset. It then either
 * replaces the list (first page, also caching it under keys 10 and 11) or appends to it, and sets
 * hasData when a publish check is pending. onAfter then opens the publish screen or a
 * join-a-circle dialog if the fragment asked for that check. An error only stops the spinner and,
 * while the network is up, clears hasData.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CircleUserBean;
import cn.qualelor.cartoon.bean.MyChongQuanBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CircleUserCallback extends StringCallback {
    final CircleFeedFragment fragment;

    CircleUserCallback(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    /**
     * While the network is up, a failed publish check counts as no permission, so the check ends
     * in the join dialog.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.stopRefreshing();
        if (NetworkUtils.checkNetwork(fragment.getActivity())) {
            if (fragment.needPublishPrompt) {//需要检查发帖
                fragment.hasData = false;
            }
        }

    }

    /**
     * Acts only on code-0 replies. A different code, a null data part or malformed JSON leaves the
     * list, nextStart and loadingMore as they were.
     */
    public void handleResponse(String response, int id) {
        fragment.stopRefreshing();
        BaseBean circleBean = null;
        Gson gson = new Gson();
        try {
            // The TypeToken subclass keeps the generic BaseBean<CircleUserBean> type, so Gson
            // builds data as a CircleUserBean.
            circleBean = gson.fromJson(response, new CircleUserTypeToken(this).getType());

            if (circleBean == null) {
                return;
            }

            if (circleBean.getCode() == 0) {
                CircleUserBean oCircleUserBean = (CircleUserBean) circleBean.getData();
                if (oCircleUserBean == null) {
                    return;
                }
                // end is the offset for the next request; 0 means the last page has been reached.
                fragment.nextStart = oCircleUserBean.getEnd();

                ArrayList<MyChongQuanBean> myCircleAdapterArray = oCircleUserBean.getData();
                if (fragment.needPublishPrompt) {
                    //检查有无发帖权限
                    if (myCircleAdapterArray == null || myCircleAdapterArray.size() == 0) {
                        fragment.hasData = false;
                    } else {
                        fragment.hasData = true;
                    }
                }


                // A startIndex of 0 marks a first page: the list is replaced and the offline cache
                // refreshed. Any other value appends to the list.
                if (fragment.startIndex == 0) {

                    // An empty first page stores "false" under key 11, so the offline path shows
                    // the empty notice instead of old data.
                    if (myCircleAdapterArray == null || myCircleAdapterArray.size() == 0) {
                        //缓存没有request数据的标志
                        fragment.saveCache(11, "false");

                        fragment.noLoginLayout.setVisibility(View.VISIBLE);
                        fragment.myCircleRecycler.setVisibility(View.GONE);
                        fragment.loginButton.setVisibility(View.GONE);
                        fragment.noticeText.setText("这里空空的，快去加入圈子吧");

                    } else {
                        // "true" under key 11 plus the raw reply under key 10 is exactly what
                        // loadCircleList parses when offline.
                        fragment.saveCache(11, "true");
                        fragment.saveCache(10, response);
                        fragment.myCircleAdapter.setItems(myCircleAdapterArray);
                        fragment.noLoginLayout.setVisibility(View.GONE);
                        fragment.myCircleRecycler.setVisibility(View.VISIBLE);
                        fragment.myCircleAdapter.setBaseUrl(oCircleUserBean.getCdn());
                        fragment.myCircleAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page adds nothing and leaves the view unchanged.
                    if (myCircleAdapterArray != null && myCircleAdapterArray.size() != 0) {
                        fragment.myCircleAdapter.addItems(myCircleAdapterArray);
                        fragment.noLoginLayout.setVisibility(View.GONE);
                        fragment.myCircleRecycler.setVisibility(View.VISIBLE);
                        fragment.myCircleAdapter.setBaseUrl(oCircleUserBean.getCdn());
                        fragment.myCircleAdapter.notifyDataSetChanged();
                    }
                }


                if (fragment.nextStart == 0) {
                    fragment.myCircleRecycler.setLoadMoreFreshing(false);
                } else {
                    fragment.myCircleRecycler.setOnLoadFinish(true);
                }
                // Clearing this flag lets FeedScrollListener request the next page.
                fragment.loadingMore = false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after the reply has been handled, and acts only while a publish check is pending.
     */
    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        if (fragment.needPublishPrompt) {
            if (fragment.hasData) {
                //有发帖权限
                AppUtils.startActivity(fragment.getActivity(), PublishCardActivity.class);

            } else {
                //无发帖权限
                if (fragment.publishDialog == null) {
                    // The dialog is built once and reused on later checks; its confirm action
                    // opens the publish screen through PublishDialogListener.
                    fragment.publishDialog = new CloseLockDialog(fragment.getActivity(),
                            fragment.getResources().getString(R.string.title_card_publish),
                            fragment.getResources().getString(R.string.join_square_publish_hint),
                            new PublishDialogListener(this));
                }
                fragment.publishDialog.setIcon(R.drawable.icon_chongniang_join_circle);
                fragment.publishDialog.show();
            }
        }
    }
}
