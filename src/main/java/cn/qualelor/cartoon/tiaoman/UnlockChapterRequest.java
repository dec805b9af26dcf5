/*
 * Handles the unlock-chapter response for a tapped strip item. parseBody wraps the raw body in a
 * new Result with status 0. onResult parses that text as JSON, reads the data field with Gson into
 * a LockChapterBean and records the item and chapter id on the owner. If the bean carries page
 * images the reader opens at once; otherwise the bean's pop-up data fills the owner's price fields
 * and owner.handlePurchase takes over.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.qcbean.StripManInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;
import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockChapterRequest extends JsonResponseHandler {

    final DownloadChapterFragment owner;
    final StripManInfo info;
    final String chapterId;

    UnlockChapterRequest(DownloadChapterFragment dcf, StripManInfo mInfo, String s) {
        owner = dcf;
        info = mInfo;
        chapterId = s;
    }

    @Override
    protected Result parseBody(String body, Result response) throws Exception {
        Result r = new Result();
        response.setRequest(response.getRequest());
        r.setResult(body);
        r.setStatus(0);
        return r;
    }

    @Override
    public void onStart(RequestData data) {

    }

    @Override
    public void onResult(Object obj, RequestData data) {
        try {
            JSONObject jsonObject = new JSONObject(obj.toString());
            // getString throws JSONException if data is missing; the exception is caught below and
            // handling ends with a stack trace.
            String s = jsonObject.getString("data");
            Gson gson = new Gson();
            LockChapterBean lockChapterBean = gson.fromJson(s, new LockChapterTypeToken2(this).getType());
            ArrayList<BookImageInfo> datas = lockChapterBean.getData();
            // These fields are set before branching, so the purchase callbacks that later read
            // owner.chapterInfo and owner.pageName act on this chapter.
            owner.chapterInfo = info;
            owner.pageName = chapterId;
            if (lockChapterBean.getIs_reduce() == 1) {
                Toast.makeText(owner.getActivity(), "解锁成功", Toast.LENGTH_SHORT).show();
            }

            if (datas != null && datas.size() != 0) {
                TiaomanReadActivity.start(owner.chapterInfo.getBookid(), owner.chapterInfo.getCar_number(), 0, true, owner.getContext(), owner.chapterInfo.getTitle(), chapterId + owner.chapterInfo.getThumb_rank(), null, true);
            } else {
                owner.payDialogInfo = lockChapterBean.getPop_data();
                // Spendable coins are the sum of both balances; for example, coin 30 plus
                // limit_coin 20 gives 50.
                owner.coin = owner.payDialogInfo.getCoin() + owner.payDialogInfo.getLimit_coin();
                owner.chapterPrice = owner.payDialogInfo.getPrice();
                // A positive discount_sale takes precedence; a zero or negative one falls back to
                // the plain discount.
                if (owner.payDialogInfo.getDiscount_sale() > 0)
                    owner.discount = owner.payDialogInfo.getDiscount_sale();
                else
                    owner.discount = owner.payDialogInfo.getDiscount();

                owner.handlePurchase();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Result result, RequestData data) {
        Log.e("error", result.getStatus() + result.getMessage());
    }

    @Override
    public void onFailure(Result result, RequestData data) {

    }

    @Override
    public void onCacheFlag(boolean b, RequestData data) {

    }
}
