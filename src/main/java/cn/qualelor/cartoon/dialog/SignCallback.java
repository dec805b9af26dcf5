/*
 * Handles the server reply to a make-up sign-in request sent by SignInDialog. A code of 0 with
 * non-empty data either opens a circle detail screen, when work_status is 0, or marks the sign-in
 * done in place. Any other code shows the server message. It reads and updates the owner's
 * context, button, adapter and bead.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.ui.mine.FragmentMineNew;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SignCallback extends StringCallback {
    final SignInDialog owner;

    SignCallback(SignInDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The string callback delivers the body as a String, so the cast holds.
        handleSignResponse((String) response, id);
    }

    /**
     * A failed request is ignored: no toast is shown and the button stays as it was.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleSignResponse(String result, int id) {
        Logger.logErrorWithTag(FragmentMineNew.class.getSimpleName() + "补签", result);
        JsonUtils jsonUtils = new JsonUtils();
        int status = jsonUtils.getIntValue(result, "code");
        // code为0表示成功
        if (status == 0) {
            String data = jsonUtils.getStringValue(result, "data");
            if (!TextUtils.isEmpty(data)) {
                // With work_status 0 the circle named by thid is opened with needRefresh set to
                // true, and the popup is dismissed.
                if (jsonUtils.getIntValue(data, "work_status") == 0) {
                    int circleId = jsonUtils.getIntValue(data, "thid");
                    Intent intent = new Intent(owner.context, SquareCircleDetailActivity.class);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("needRefresh", true);
                    owner.context.startActivity(intent);
                    owner.dismiss();
                } else {
                    // Otherwise the button is greyed and made unclickable so the request cannot be
                    // sent again, and the adapter shows one more signed day than the bead
                    // recorded, so 3 becomes 4.
                    AppUtils.showToast(owner.context, "补签成功");
                    owner.signButton.setBackgroundDrawable(owner.context.getResources()
                            .getDrawable(R.drawable.rect_gray_23));
                    owner.signButton.setClickable(false);
                    owner.signButton.setTextColor(Color.parseColor("#b2b2b2"));
                    if(owner.signBead!=null){
                        owner.adapter.setSignedDays(owner.signBead.getSign_nums()+1);
                        owner.adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // A missing msg shows an empty toast instead of passing null.
            AppUtils
                    .showToast(owner.context,
                            jsonUtils.getStringValue(result, "msg") == null ? ""
                                    : jsonUtils.getStringValue(result, "msg"));
        }
    }
}
