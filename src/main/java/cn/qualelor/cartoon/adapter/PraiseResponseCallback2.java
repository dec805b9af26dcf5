/*
 * Handles the server's reply to liking or unliking a chapter through the okhttp StringCallback,
 * with praiseFlag holding which action was sent. On code 0 it adjusts the chapter's praise count,
 * which is kept as a string, and the adapter's praisedIds collection, and on a like it reports two
 * events through homeEventReporter. Any reply that parses ends with notifyDataSetChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.umeng.socialize.utils.DeviceConfig;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PraiseResponseCallback2 extends StringCallback {
    final CartoonBookChapterInfo chapter;
    final int praiseFlag;
    final BookDetailAdapter2 adapter;

    PraiseResponseCallback2(BookDetailAdapter2 adapter, CartoonBookChapterInfo cartoonBookChapterInfo, int praiseFlag) {
        this.adapter = adapter;
        this.chapter = cartoonBookChapterInfo;
        this.praiseFlag = praiseFlag;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The response is cast to String, so the caller must deliver text.
        onPraiseResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * A null or unparsable response does nothing, and a non-zero code shows the server's message
     * and still refreshes the list without changing the count.
     */
    public void onPraiseResult(String response, int id) {
        if (response != null) {
            BaseBean bean = JsonParser2.parseBaseBeanQuietly(response, null);
            if (bean != null) {
                if (bean.getCode() == 0) {
                    // A missing or non-numeric praise string falls back to 0 because the exception
                    // is swallowed.
                    int praise = 0;
                    try {
                        praise = Integer.parseInt(chapter.getPraise());
                    } catch (Exception e) {
                    }
                    // Negative counts are clamped, so a like always yields at least 1.
                    if (praise < 0) {
                        praise = 0;
                    }
                    // For example, praise "5" with flag 1 becomes "6" and the chapter id is added
                    // to praisedIds, while any other flag turns it into "4".
                    if (praiseFlag == 1) {
                        praise++;
                        chapter.setPraise(String.valueOf(praise));
                        adapter.praisedIds.add(String.valueOf(chapter.getCid()));
                        if (adapter.homeEventReporter != null) {
                            adapter.homeEventReporter.reportEvent("\u6f2b\u753b\u7ae0\u8282\u5217\u8868->\u8d5e", 587);
                            adapter.homeEventReporter.reportEvent("\u7ae0\u8282\u603b\u8d5e", 588);
                        }
                    } else {
                        // An unlike at 0 stays at 0 instead of going negative, but the id is still
                        // removed.
                        if (praise > 0) {
                            praise--;
                            chapter.setPraise(String.valueOf(praise));
                        } else {
                            chapter.setPraise(String.valueOf(0));
                        }
                        adapter.praisedIds.remove(String.valueOf(chapter.getCid()));
                    }
                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                    // The toast uses DeviceConfig's static context, not the adapter's context.
                    AppUtils.showToast(DeviceConfig.context, bean.getMsg(), Toast.LENGTH_SHORT);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
