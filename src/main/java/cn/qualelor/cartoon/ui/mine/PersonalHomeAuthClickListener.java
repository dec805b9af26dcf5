/*
 * When the certification badge is tapped, logs a tracking event through EventSender. It then opens
 * AgreementWebActivity with a fixed title and large text.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/**
 * Auth info click listener for PersonalHomeActivity
 */
class PersonalHomeAuthClickListener implements View.OnClickListener {

    final PersonalHomeActivity activity;

    PersonalHomeAuthClickListener(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("点击用户认证", "点击用户认证");
        EventSender.trackEvent(activity.mThis, hashMap, "event_user_author_pv", "event_user_author_uv", 293);
        Intent intent = new Intent(activity.mThis, AgreementWebActivity.class);
        intent.putExtra("title", "示例阅读");
        // stateValue is filled in by PersonalHomeInfoRequest from user_auth_id and picks the page.
        // A value of 2 loads the plain page and 5 loads the same page with a gf=0 query. Any other
        // value sends no url extra.
        if (activity.stateValue == 2) {
            intent.putExtra("url", "https://act.example/verify/verify.html");
        } else if (activity.stateValue == 5) {
            intent.putExtra("url", "https://act.example/verify/verify.html?gf=0");
        }
        intent.putExtra("textLarge", true);
        AppUtils.startActivity(activity.mThis, AgreementWebActivity.class, intent);
    }
}
