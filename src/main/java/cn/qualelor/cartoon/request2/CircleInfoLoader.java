/*
 * Requests the detail of one circle and spreads the reply across the PageActionListener callbacks.
 * loadCircleInfo checks the network, then sends a GET with the user id, the circle id and the
 * master flag given at construction. CircleInfoCallback hands the parsed bean back to
 * bindCircleInfo, which calls the view for each field that is present. The isMaster value from the
 * constructor decides whether the apply count is reported.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpInsectCircleDataBean;
import cn.qualelor.cartoon.callback.PageActionListener;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;

public class CircleInfoLoader {

    PageActionListener view = null;
    private int isMaster = 0;
    private Context context;

    public CircleInfoLoader(final Context context,
            PageActionListener view, int isMaster) {
        this.view = view;
        this.isMaster = isMaster;
        this.context=context;
    }

    public void loadCircleInfo(int circleId,int userId) {

        // Without a network the view gets an empty text and no request is sent.
        if (!NetworkUtils.checkNetwork(context)) {
            view.onText("");
            return;
        }
        HashMap<String, String> circleMap = new HashMap<String, String>();
        circleMap.put("userid", userId + "");
        circleMap.put("cid", circleId + "");
        // All values are sent as decimal strings, so isMaster 1 becomes "1".
        circleMap.put("is_master", isMaster + "");
        OkHttpUtils.get().params(circleMap)
                .url(UrlConfig.circleInfoMoreUrl).build()
                .execute(new CircleInfoCallback(this, context, ZpInsectCircleDataBean.class));
    }

    public void bindCircleInfo(final ZpInsectCircleDataBean circleDataBean) {
        // Only a loader built with isMaster 1 reports the apply count; any other value skips it.
        if (this.isMaster == 1) {
            view.onPageSelected(circleDataBean.getApply_num());
        }

        if (!TextUtils.isEmpty(circleDataBean.getCircle_info().getName())) {
            view.onTextChanged(circleDataBean.getCircle_info().getName());
        }
        if (!TextUtils.isEmpty(circleDataBean.getCircle_info()
                .getIntroduction())) {
            view.onTag(circleDataBean.getCircle_info()
                    .getIntroduction());
        }
        // onClear fires only when both the nickname and the head picture are empty. Each non-empty
        // one is reported on its own below.
        if ((TextUtils.isEmpty(circleDataBean.getCircle_user_info_master()
                .getNickname()))
                && (TextUtils.isEmpty(circleDataBean.getCircle_user_info_master()
                .getHeadpic()))) {
            view.onClear();
        }
        if (!TextUtils.isEmpty(circleDataBean.getCircle_user_info_master()
                .getNickname())) {
            view.onDelete(circleDataBean.getCircle_user_info_master()
                    .getNickname());

        }
        // onPageChanged receives -1 when there is no master record.
        if (circleDataBean.getCircle_user_info_master() != null) {
            view.onPageChanged(circleDataBean.getCircle_user_info_master()
                    .getUserid());
        } else {
            view.onPageChanged(-1);
        }

        if (!TextUtils.isEmpty(circleDataBean.getCircle_user_info_master()
                .getHeadpic())) {
            view.onTitleChanged(circleDataBean.getCircle_user_info_master()
                    .getHeadpic(), circleDataBean.getCircle_user_info_master().getUser_auth_url());
        }

        // When the current user is the master, the view gets the report count, 0 and the apply
        // count. Otherwise, each member entry whose id equals the current user triggers onCount
        // with the report count, so a repeated id calls it more than once.
        if (circleDataBean.getCircle_user_info_master().getUserid() == AppContext.getInstance().getUserId()) {
            view.onRangeChanged(
                    circleDataBean.getReport_num(), 0,
                    circleDataBean.getApply_num());
        } else if (circleDataBean.getCircle_user_info() != null) {
            // This loop reads the member list only when it is present; a null list is handled
            // by the check below.
            for (ZpInsectCircleDataBean.CircleUserInfo circleUserInfo : circleDataBean
                    .getCircle_user_info()) {
                if (circleUserInfo.getUserid() == AppContext.getInstance()
                        .getUserId()) {
                    view.onCount(circleDataBean.getReport_num());
                }
            }
        }

        // A null or empty member list calls the toggle with true. Otherwise the list is sent
        // first, then the toggle with false.
        if ((circleDataBean.getCircle_user_info() == null)
                || (circleDataBean.getCircle_user_info()
                .size() <= 0)) {
            view.onToggle(true);
        } else {
            view.onList(circleDataBean.getCircle_user_info());
            view.onToggle(false);
        }
        // A display flag of 0 only calls onRefresh. With display on, onEdit receives the join text
        // when joining is off (0) and that text is not empty.
        if(circleDataBean.getAllow_join_display()==0){
            view.onRefresh();
        } else if(circleDataBean.getAllow_join()==0&&!TextUtils.isEmpty(circleDataBean.getAllow_join_info())){
            view.onEdit(circleDataBean.getAllow_join_info());
        }
    }
}
