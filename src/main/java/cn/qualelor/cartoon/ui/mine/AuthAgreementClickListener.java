/*
 * Records a tap on the user-certification badge and then opens the agreement web page that matches
 * the certification type of the profile being shown.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class AuthAgreementClickListener implements View.OnClickListener {
    final PersonalNewHomeActivity activity;

    AuthAgreementClickListener(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onClick(View v) {
        // The event map holds one entry whose key and value are the same label.
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("点击用户认证", "点击用户认证");
        EventSender.trackEvent(this.activity.mThis, hashMap, "event_user_author_pv", "event_user_author_uv", 293);
        Intent intent = new Intent(this.activity.mThis, AgreementWebActivity.class);
        intent.putExtra("title", "示例漫画");
        // pageIndex is filled from user_auth_id by UserProfileResponseHandler. The values 2 and 5
        // each choose a different page address. Any other value leaves the url extra unset, so the
        // web activity starts without one.
        if (this.activity.pageIndex == 2) {
            intent.putExtra("url", "http://certify.example/renzheng/renzheng.html");
        } else if (this.activity.pageIndex == 5) {
            intent.putExtra("url", "https://certify.example/renzheng/renzheng.html?gf=0");
        }
        intent.putExtra("textLarge", true);
        AppUtils.startActivity(this.activity.mThis, AgreementWebActivity.class, intent);
    }
}
