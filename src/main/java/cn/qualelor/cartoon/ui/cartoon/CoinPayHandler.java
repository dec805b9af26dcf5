package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import org.json.JSONObject;

import com.d.a.a.core.d_2;
import com.d.a.a.core.f;

/**
 * 根据 get_coin 结果切换支持方式提示
 */
class CoinPayHandler extends com.d.a.a.a.l {
    final ReadFinishdActivity activity;

    CoinPayHandler(ReadFinishdActivity activity) {
        this.activity = activity;
    }


    /**
     * Parses the body as JSON and reads data.get_coin. A value of 1 shows the reward button with
     * the "还可以" wording and sets canReward; any other number hides the button and clears
     * canReward. A missing key or non-numeric value throws, and the views are left as they were.
     */
    @Override
    protected f a(String body, f progressInfo) throws Exception {
        JSONObject mObjData_Json = new JSONObject(body);
        String mData = mObjData_Json.getString("data");
        if (mData != null) {
            JSONObject mInfoJson = new JSONObject(mData);
            String getCoin = mInfoJson.getString("get_coin");
            if (getCoin != null) {
                int getCoin1 = Integer.parseInt(getCoin);
                if (getCoin1 == 1) {
                    activity.rewardButton.setVisibility(View.VISIBLE);
                    activity.tipsText.setText("还可以用以下方式支持哦");
                    activity.canReward = true;
                } else {
                    activity.rewardButton.setVisibility(View.GONE);
                    activity.tipsText.setText("可以用以下方式支持哦");
                    activity.canReward = false;
                }
            }
        }

        // Always returns null; this handler works only through its changes to the activity.
        return null;
    }

    @Override
    public void a(d_2 req) {

    }

    @Override
    public void a(f progressInfo, d_2 req) {

    }

    @Override
    public void b(f progressInfo, d_2 req) {

    }

    @Override
    public void a(boolean flag, d_2 requestData) {

    }

    @Override
    public void a(Object resultObj, d_2 req) {

    }
}
