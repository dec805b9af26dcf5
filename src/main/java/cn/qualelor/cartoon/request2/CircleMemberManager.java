/*
 * Asks for confirmation before removing a circle member, then posts the removal request.
 * confirmWithdraw shows a CloseLockDialog whose confirm goes through WithdrawDialogListener to
 * withdrawApply. withdrawApply sends a signed POST, and WithdrawResultCallback then tells the
 * IndexListener view which position succeeded.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpInsectCircleDataBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class CircleMemberManager {
    private Context context;
    IndexListener view = null;
    public CircleMemberManager(Context context,IndexListener view) {
        this.context=context;
        this.view=view;
    }
    public void confirmWithdraw(int memberType,final int i,final ZpInsectCircleDataBean.CircleUserInfo item){
        if (view != null) {
            StringBuffer sb = new StringBuffer();
            // Nicknames longer than 8 characters show their first 7 followed by "...", so a
            // 10-character name becomes 7 characters plus the dots. Names of 8 or fewer are shown
            // in full. A null view shows no dialog at all.
            if (item.getNickname().length() > 8) {
                sb.append(item.getNickname().substring(0, 7));
                sb.append("...");
            } else {
                sb.append(item.getNickname());
            }
            new CloseLockDialog(context, context.getString(
                    R.string.square_no_withdraw), String.format(
                    context.getString(R.string.whether_cancel),
                    sb.toString()), context
                    .getString(R.string.square_cancel_ring_main),
                    new WithdrawDialogListener(this,item, i, memberType))
                    .show();
        }
    }

    /**
     * 提交对该成员的请求，成功后通知view
     */
    public void withdrawApply(ZpInsectCircleDataBean.CircleUserInfo item, final int flag, final int i){
        // When offline, the call returns without sending a request or calling the view.
        if (!NetworkUtils.checkNetwork(context)) {
            return;
        }
        Map<String, String> circleMap = new HashMap<String, String>();
        circleMap.put("cid", item.getCid() + "");
        // The acting user id comes from the application context, which must be an AppContext.
        circleMap.put("userid",
                ((AppContext) context.getApplicationContext()).getUserId()
                        + "");
        circleMap.put("to_userid", item.getUserid() + "");
        OkHttpUtils
                .post()
                .params(circleMap)
                .url(UrlConfig.applyOutUrl).sign(true, null)
                .build()
                .execute(new WithdrawResultCallback(this, i));
    }
}
