/*
 * Handles the sign-in response for FragmentMineNew. The sign-in button becomes clickable again
 * both on error and in showSignDialog. On code 0 the data is parsed into a ZpDialogSignBead and
 * shown in a SignInDialog that the fragment keeps, and the button takes its gray "已签到" look. On
 * any other code the server's msg, if present, appears as a toast.
 */
package cn.qualelor.cartoon.ui.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpDialogSignBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.dialog.SignInDialog;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SignInCallback extends StringCallback {
    final FragmentMineNew fragment;

    SignInCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        showSignDialog((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.signInText.setClickable(true);
    }

    public void showSignDialog(String result, int i) {
        fragment.signInText.setClickable(true);
        Logger.logErrorWithTag(FragmentMineNew.class
                .getSimpleName() + "签到", result);
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(result, "code");
        if (code == 0) {
            String data = jsonUtils.getStringValue(result, "data");
            ZpDialogSignBead signBead = jsonUtils
                    .parseDialogSignBead(data);
            // The dialog is created once and stored on the fragment, so later sign-ins update the
            // same instance with the current user id and bean.
            if (fragment.dialog == null) {
                fragment.dialog = new SignInDialog(
                        fragment.getActivity());
            }
            fragment.dialog.setUserId(fragment.appContext.getUserId());
            fragment.dialog.setSignBead(signBead);
            // The dialog is centered on the fragment's rootView, which must already exist.
            fragment.dialog.showAtLocation(fragment.rootView,
                    Gravity.CENTER, 0, 0);
            fragment.signInText.setBackgroundDrawable(fragment.getResources()
                    .getDrawable(R.drawable.rect_gray_23));

            // SignStatusCallback compares the button text against this same string, so both must
            // keep it identical.
            fragment.signInText.setText("已签到");
            fragment.signInText.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            // An empty or missing msg shows nothing.
            if (!TextUtils.isEmpty(jsonUtils.getStringValue(
                    result, "msg"))) {
                AppUtils.showToast(fragment.getActivity(), jsonUtils
                        .getStringValue(result, "msg"));
            }
        }
    }
}
