/*
 * Applies a praise toggle for the chapter tail page once the server accepts it. On code 0, it
 * posts a refresh event, flips the adapter's praiseInfo between praised and not praised, and moves
 * the praise count by one in that direction. It then hands the updated info back to the adapter.
 * Any other code shows the server message as a toast when there is one.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PraiseResponseCallback2 extends StringCallback {
    final ChapterPagerAdapter owner;
    PraiseResponseCallback2(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onResponse(Object o, int i) {
        handlePraiseResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    public void handlePraiseResponse(String s, int i) {
        if (s != null) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(s, null);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {
                    owner.postRefreshEvent();

                    // The flip is applied only after the server confirms, so a rejected or failed
                    // request leaves the shown state as it was.
                    owner.praiseInfo.setIs_praise(owner.praiseInfo.getIs_praise() == 1 ? 0 : 1);
                    if (owner.praiseInfo.getIs_praise() == 0) {
                        int praise_num = 0;
                        try {
                            // Unpraise: "5" becomes "4"; "0" gives -1, an unparseable count stays
                            // 0, and both of those are stored as "0".
                            praise_num = Integer.parseInt(owner.praiseInfo.getPraise_num()) - 1;
                        } catch (Exception e) {
                        }
                        if (praise_num > 0)
                            owner.praiseInfo.setPraise_num(String.valueOf(praise_num));
                        else
                            owner.praiseInfo.setPraise_num(String.valueOf(0));
                    } else {
                        int praise_num = 0;
                        try {
                            // Praise: "5" becomes "6" and the two analytics events are reported;
                            // an unparseable count leaves praise_num at 0, so "0" is stored and
                            // nothing is reported.
                            praise_num = Integer.parseInt(owner.praiseInfo.getPraise_num()) + 1;
                        } catch (Exception e) {
                        }
                        if (praise_num > 0) {
                            owner.praiseInfo.setPraise_num(String.valueOf(praise_num));
                            if (owner.settingsHelper != null) {
                                owner.settingsHelper.reportEvent("漫画章节尾页->赞", 590);
                                owner.settingsHelper.reportEvent("章节总赞", 588);
                            }
                        } else
                            owner.praiseInfo.setPraise_num(String.valueOf(0));
                    }
                    owner.setPraiseInfo(owner.praiseInfo);
                } else if (!TextUtils.isEmpty(baseBean.getMsg())) {
                    AppUtils.showToast(owner.context, baseBean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
