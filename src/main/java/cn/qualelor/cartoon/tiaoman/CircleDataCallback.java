/*
 * OkHttp string callback for the circle post request issued by TiaomanCircleFragment. onResponse
 * casts the body to a String and passes it to handleResponse. That method parses it into a
 * CircleDetailsPostBean, fills the fragment's adapter with the posts and pushes the work count to
 * the host activity's catalog badge. It then switches between the empty-state layout and the post
 * list. Request errors change nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CircleDetailsPostBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CircleDataCallback extends StringCallback {
        final TiaomanCircleFragment fragment;
        CircleDataCallback(TiaomanCircleFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    /**
     * 请求数据返回
     */
    public void handleResponse(String response, int i) {
        if (response != null) {
            // When parsing yields null, the response is dropped and the screen keeps its current
            // state.
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(response, CircleDetailsPostBean.class);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {
                    CircleDetailsPostBean bean = (CircleDetailsPostBean) baseBean.getData();
                    if (bean != null && bean.getData() != null &&
                            bean.getData().size() > 0) {
                        // Posts are copied into a new ArrayList before reaching the adapter; an
                        // empty or missing list leaves the adapter's current posts in place.
                        fragment.adapter.setPosts(new java.util.ArrayList<>(((CircleDetailsPostBean) baseBean.getData()).getData()));
                    }
                    // A null bean is treated like a missing work_num.
                    if (bean != null && bean.getWork_num() != null){
                        fragment.activity.setCatalogBadge(bean.getWork_num());
                    }else {
                        fragment.activity.setCatalogBadge("0");
                    }

                    // The layout is chosen from work_num, not from the post list size: "0" shows
                    // noCardLayout and "3" shows haveCircleLayout, while a null bean passes null
                    // with 0 as the fallback.
                    if (StringUtils.toInt(bean != null ? bean.getWork_num() : null, 0) == 0) {
                        fragment.noCardLayout.setVisibility(View.VISIBLE);
                        fragment.haveCircleLayout.setVisibility(View.GONE);
                    } else {
                        fragment.noCardLayout.setVisibility(View.GONE);
                        fragment.haveCircleLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-zero code shows the server's message as a short toast and resets the
                    // badge to "0", but leaves both layouts as they were.
                    AppUtils.showToast(fragment.getContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                    fragment.activity.setCatalogBadge("0");
                }
            }
        }
    }
}
